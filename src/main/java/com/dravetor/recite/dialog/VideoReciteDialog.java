/*
 * A blocking notice telling the user that a recording was too short or too long, chosen by the
 * type passed in. Type 0 shows the too-short text, which asks for more than 5 s. Any other value
 * shows the too-long text, which sets a 3 min limit. Only the OK button closes the dialog.
 */
package com.dravetor.recite.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravetor.recite.R;

/**
 * 提示
 **/
public class VideoReciteDialog extends AlertDialog {

    private Activity activity;
    private int type;
    /**
     * type is stored and read in onCreate, so it must be fixed before the dialog is first shown.
     */
    public VideoReciteDialog(Context activity,int type) {
        super(activity, R.style.CustomDialog);
        this.activity = (Activity) activity;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_recite, null);
        TextView ok = view.findViewById(R.id.dialog_video_recite_tv_ok);
        TextView title = view.findViewById(R.id.dialog_video_recite_tv_title);
        TextView content = view.findViewById(R.id.dialog_video_recite_tv_content);

        // Only 0 means too short; for example, both 1 and -1 give the too-long message.
        if (type == 0) {//短了
            title.setText("啊哦，背诵时长太短啦");

            content.setText("拍摄时长要超过5s哦！借助道具，布置场景或角色扮演，宝宝记忆更佳哦！");
        } else {
            title.setText("啊哦，背诵时长太久啦");
            content.setText("视频时长不能超过3min哦！精炼背诵语言，宝宝的背诵作品更佳哦！");
        }
        ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
