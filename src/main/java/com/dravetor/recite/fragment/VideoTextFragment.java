/*
 * Shows the text a task is based on: the task name, the teaching material after a fixed label, and
 * the text itself. Callers push a TextRes through setData; the fragment fetches nothing.
 */
package com.dravetor.recite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.response.TextRes;

public class VideoTextFragment extends LNBaseFragment {

    @BindView(R.id.video_commit_tv_icon)
    ImageView videoCommitTvIcon;
    @BindView(R.id.video_text_tv_title)
    TextView videoTextTvTitle;
    @BindView(R.id.video_text_tv_from)
    TextView videoTextTvFrom;
    @BindView(R.id.video_text_tv_text)
    TextView videoTextTvText;

    public void setData(TextRes textRes) {
        // A null TextRes blanks all three text views, so text from an earlier item does not stay
        // on screen. The icon is left unchanged.
        if (textRes == null) {
            videoTextTvTitle.setText("");
            videoTextTvFrom.setText("");
            videoTextTvText.setText("");
        } else {
            videoTextTvTitle.setText(textRes.getTaskName());
            videoTextTvFrom.setText("选用教材: "+textRes.getTeachingMaterial());
            videoTextTvText.setText(textRes.getText());

        }

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video_text;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

}
