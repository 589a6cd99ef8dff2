/*
 * A reminder dialog with a single acknowledge button. Outside taps and the back key are turned
 * off, so that button is the only way to close it.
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
 *     背诵提醒
 */
public class VideoGetOutDialog extends AlertDialog {

    private Activity activity;
    /**
     * The context must be an Activity; it is used to inflate the layout when onCreate runs.
     */
    public VideoGetOutDialog(Context activity) {
        super(activity, R.style.CustomDialog);
        this.activity = (Activity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_get_out, null);
        TextView ok = view.findViewById(R.id.dialog_video_get_out_tv_know);

        ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        setContentView(view);
        // Together with setCancelable(false), this leaves the button as the only way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
