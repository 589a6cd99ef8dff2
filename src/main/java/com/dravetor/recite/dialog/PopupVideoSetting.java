/*
 * A bottom-anchored popup with download, privacy toggle and delete actions for one video at a
 * given list position. Each tap passes this popup, the video and its position to a single
 * listener, which does the work and can call setPrivate to refresh the privacy row. The cancel row
 * is hidden. Rows get click handlers only when a listener is given. show() dims the host
 * activity's window and dismiss() restores it.
 */
package com.dravetor.recite.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.VideoRes;

public class PopupVideoSetting extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private VideoRes videoRes;
    private int position;
    private ImageView popVideoSettingIvPrivate;
    private TextView popVideoSettingTvPrivate;
    private OnVideoSettingClickListener onVideoSettingClickListener;

    /**
     * The context must be an Activity so its window can be dimmed. The videoRes passed in is kept
     * and changed in place by setPrivate.
     */
    public PopupVideoSetting(final Context context, VideoRes videoRes, int position,final OnVideoSettingClickListener onVideoSettingClickListener) {
        super(context);
        this.activity = (Activity) context;
        this.videoRes = videoRes;
        this.position = position;
        this.onVideoSettingClickListener = onVideoSettingClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_video_setting, null);
        LinearLayout llDownload = view.findViewById(R.id.pop_video_setting_ll_download);
        LinearLayout llCancel = view.findViewById(R.id.pop_video_setting_ll_cancel);
        popVideoSettingIvPrivate = view.findViewById(R.id.pop_video_setting_iv_private);
        popVideoSettingTvPrivate = view.findViewById(R.id.pop_video_setting_tv_private);
        LinearLayout llPrivate = view.findViewById(R.id.pop_video_setting_ll_private);
        LinearLayout llDelete = view.findViewById(R.id.pop_video_setting_ll_delete);

        // The cancel row stays hidden, so videoCancel can be reached only if this visibility is
        // changed.
        llCancel.setVisibility(View.GONE);

        // Runs after the privacy views are bound, because setPrivate writes to them.
        setPrivate(this.videoRes.getPrivate());//是否私密

        // With no listener, no row reacts to taps, which also keeps onClick from calling a null
        // listener.
        if (onVideoSettingClickListener != null) {
            llDownload.setOnClickListener(this);
            llCancel.setOnClickListener(this);
            llPrivate.setOnClickListener(this);
            llDelete.setOnClickListener(this);
        }

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popWinAnimBot);
        setFocusable(true);
        // The popup is focusable and outside-touchable, so a tap outside it closes it through
        // dismiss(), which also undoes the dim.
        setOutsideTouchable(true);
    }

    /**
     * Writes the flag into the shared videoRes first, then sets the row to offer the opposite
     * action. For example, isPrivate true with status "1" shows the disabled icon and the "set
     * public" text, while true with any other status shows the normal icon. With false, the row
     * shows the private icon and the "set private" text.
     */
    public void setPrivate(boolean isPrivate) {

        videoRes.setPrivate(isPrivate);
        if (isPrivate) {//私密
            popVideoSettingIvPrivate.setImageResource(videoRes.getStatus().equals("1")?R.mipmap.vedio_btn_show_disable:R.mipmap.vedio_btn_show);
            popVideoSettingTvPrivate.setText("设为公开");
        } else {
            popVideoSettingIvPrivate.setImageResource(R.mipmap.vedio_btn_private);
            popVideoSettingTvPrivate.setText("设为私密");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped row's id; only the four rows are registered, so the default
        // branch is not expected to run.
        switch (v.getId()) {
            case R.id.pop_video_setting_ll_download:
                onVideoSettingClickListener.videoDownload(this, videoRes, position);
                break;
            case R.id.pop_video_setting_ll_cancel:
                onVideoSettingClickListener.videoCancel(this, videoRes, position);
                break;
            case R.id.pop_video_setting_ll_private:
                onVideoSettingClickListener.videoPrivate(this, videoRes, position);
                break;
            case R.id.pop_video_setting_ll_delete:
                onVideoSettingClickListener.videoDelete(this, videoRes, position);
                break;
            default:
                break;
        }
    }

    /**
     * Shown at the bottom with the slide animation style set in the constructor, then the activity
     * window is dimmed to 0.6 alpha.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
    }

    /**
     * Restores the activity window to full opacity before closing, undoing the dim applied by
     * show().
     */
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.alpha = 1f;
        window.setAttributes(attributes);
        super.dismiss();
    }

    public interface OnVideoSettingClickListener {
        void videoDownload(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position);
        void videoCancel(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position);
        void videoPrivate(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position);
        void videoDelete(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position);
    }
}
