/*
 * Shows a reward popup whose artwork and text depend on `type`, and closes itself about three
 * seconds after it appears. The countdown timer is started in `show()` and stopped in `dismiss()`.
 * The timer's finish callback calls `dismiss()` too, so the popup closes on the same path whether
 * the time runs out or the user cancels it.
 */
package com.dravetor.recite.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetor.recite.R;

public class VideoUploadDialog extends AlertDialog {
    private Activity activity;
    private int type;
    private int beiScore;
    /**
     * Runs for 3000 ms in total. The 100 ms ticks do nothing, so only `onFinish` matters, and it
     * closes the dialog.
     */
    CountDownTimer timer = new CountDownTimer(3000, 100) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            dismiss();
        }
    };

    public VideoUploadDialog(Context context, int type, int beiScore) {
        super(context, R.style.dialog_waiting);
        // The cast throws ClassCastException unless the context passed in is an Activity. The
        // Activity is later used to inflate the layout.
        activity = (Activity) context;
        this.type = type;
        this.beiScore = beiScore;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_video_upload, null);
        ImageView rewardImage = view.findViewById(R.id.pop_video_upload_iv);
        TextView rewardTitle = view.findViewById(R.id.pop_video_upload_tv_1);
        ImageView rewardIcon = view.findViewById(R.id.pop_video_upload_iv_icon);
        TextView rewardText = view.findViewById(R.id.pop_video_upload_tv_2);
        // Type 1 gets the reading artwork and type 3 gets the check-in variant. Every other value
        // falls through to the recite artwork. With type 1 and `beiScore` 5, the count reads "x
        // 5".
        if (type == 1) {
            rewardImage.setImageResource(R.mipmap.upload_reading);
            rewardIcon.setImageResource(R.mipmap.my_icon_pie);
            rewardTitle.setText("奖励朗读饼");
            rewardText.setText("x " + beiScore);
        } else if(type == 3){
            // For type 3 the icon is hidden and only the text is set, so the large image and the
            // title keep whatever the layout defines.
            rewardIcon.setVisibility(View.GONE);
            rewardText.setText("补打卡成功");
        }else {
            rewardImage.setImageResource(R.mipmap.upload_recite);
            rewardIcon.setImageResource(R.mipmap.my_icon_score);
            rewardTitle.setText("奖励背呗星");
            rewardText.setText("x " + beiScore);
        }
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void show() {
        super.show();
        // The timer starts only after the dialog is on screen, so the three seconds count from
        // when it becomes visible.
        timer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops a pending countdown when the user closes the dialog early, so
        // `onFinish` does not call `dismiss()` a second time.
        timer.cancel();
    }
}
