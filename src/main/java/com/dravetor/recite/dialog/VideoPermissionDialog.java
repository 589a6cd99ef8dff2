/*
 * A blocking dialog whose single button opens this app's details page in system settings, where
 * permissions can be granted, and then closes. Outside taps and the back key are turned off, so
 * the button is the only way to close it.
 */
package com.dravetor.recite.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravetor.recite.R;

/**
 * 录音权限
 **/
public class VideoPermissionDialog extends AlertDialog {

    private Activity activity;
    /**
     * The context must be an Activity; its package name and startActivity are used by the button.
     */
    public VideoPermissionDialog(Context activity) {
        super(activity, R.style.CustomDialog);
        this.activity = (Activity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_permission, null);
        TextView open = view.findViewById(R.id.dialog_video_permission_tv_open);

        open.setOnClickListener(new View.OnClickListener() {//开启
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name selects the app's own details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                // The dialog closes as soon as the settings page has been launched.
                dismiss();
            }
        });

        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
