/*
 * A blocking tip about recording length, with a checkbox on the tip row. Tapping the row toggles
 * the box, and showShoot always holds the opposite of its checked state. dismiss() saves showShoot
 * under the preference key "showShoot", so every close records the current choice.
 */
package com.dravetor.recite.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravetor.recite.R;
import com.dravetor.recite.utils.PreferencesUtils;

/**
 *     背诵提醒
 */
public class VideoShootDialog extends AlertDialog {

    private Activity activity;
    /**
     * The span in onCreate colours characters 7 to 13 of this text, so editing the text moves the
     * highlighted part.
     */
    String text = "拍摄时长控制在5s~3min内哦~借助道具，布置场景或角色扮演，更能全方位提升宝贝的英语能力哦~";

    public VideoShootDialog(Context activity) {
        super(activity, R.style.CustomDialog);
        this.activity = (Activity) activity;
    }

    /**
     * Defaults to true, so closing without touching the tip row saves true.
     */
    private boolean showShoot = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_shoot, null);
        TextView ok = view.findViewById(R.id.dialog_video_shoot_tv_ok);
        TextView content = view.findViewById(R.id.dialog_video_shoot_tv_content);
        final CheckBox cb = view.findViewById(R.id.dialog_video_shoot_cb);
        LinearLayout ll = view.findViewById(R.id.dialog_video_shoot_ll_tip);

        SpannableString sp = new SpannableString(text);
        // The end index is exclusive, so indexes 7 through 13 are coloured, which is the seven
        // characters "5s~3min".
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFCD24")),7,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(sp);

        ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(!cb.isChecked());
                // Read after the toggle, so a checked box gives false.
                showShoot = !cb.isChecked();
            }
        });

        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The preference is written after the dialog closes, and each dismiss call writes it again
        // with the current value.
        PreferencesUtils.putBoolean(activity,"showShoot",showShoot);
    }
}
