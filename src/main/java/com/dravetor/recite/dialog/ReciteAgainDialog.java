/*
 * A non-cancelable confirmation dialog with a "give up" choice and a "record again" choice. Give
 * up only dismisses the dialog. Record again calls the listener set through
 * setOnReciteAgainClickListener and leaves closing the dialog to it. The listener is read when the
 * button is tapped, so it can be set before or after show().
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
 * 重新背诵
 **/
public class ReciteAgainDialog extends AlertDialog {

    private Activity activity;
    private OnReciteAgainClickListener onReciteAgainClickListener;
    /**
     * The context must be an Activity; it is used to inflate the layout in onCreate.
     */
    public ReciteAgainDialog(Context activity) {
        super(activity, R.style.CustomDialog);
        this.activity = (Activity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recite_again, null);
        TextView cancel = view.findViewById(R.id.dialog_recite_again_tv_cancel);
        TextView ok = view.findViewById(R.id.dialog_recite_again_tv_ok);

        cancel.setOnClickListener(new View.OnClickListener() {//放弃
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {//重新录制
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (onReciteAgainClickListener != null) {
                    onReciteAgainClickListener.reciteAgain();
                }
            }
        });
        setContentView(view);
        // Neither outside taps nor the back key close the dialog, so one of the two buttons must
        // be used.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    public void setOnReciteAgainClickListener(OnReciteAgainClickListener onReciteAgainClickListener) {
        this.onReciteAgainClickListener = onReciteAgainClickListener;
    }
    public interface OnReciteAgainClickListener{
        void reciteAgain();
    }
}
