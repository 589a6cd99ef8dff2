/*
 * A centred popup that asks the user to confirm deleting a video, with wording chosen by whether
 * the video is class homework. The cancel button dismisses the popup directly. The delete button
 * hands the popup to the caller's listener, which decides when to close it. show() dims the host
 * activity's window to 0.6 alpha and dismiss() restores full opacity, so the popup should be
 * closed through dismiss() to undo the dim.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravetor.recite.R;

public class PopupVideoDelete extends PopupWindow {

    private Activity activity;

    /**
     * The context must be an Activity, because the cast is used to reach its window for dimming.
     * isHw selects the homework wording over the plain video wording.
     */
    public PopupVideoDelete(final Context context,final OnVideoDeleteClickListener onVideoDeleteClickListener, boolean isHw) {
        super(context);
        this.activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_video_delete, null);
        TextView delete = view.findViewById(R.id.pop_video_delete_tv_del);
        TextView cancel = view.findViewById(R.id.pop_video_delete_tv_dis);
        TextView title = view.findViewById(R.id.pop_video_delete_tv_title);
        TextView content = view.findViewById(R.id.pop_video_delete_tv_content);

        if (isHw) {
            title.setText("是否确认删除班级作业?");
            content.setText("-删除后,班级作业会更新为未完成状态\n-对应视频的背诵分、点赞数、老师点评将会清除哦~");
        } else {
            title.setText("是否确认删除视频?");
            content.setText("-对应视频的背诵分、点赞数、老师点评将会清除哦~");
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does not close the popup itself; the listener receives the popup so it
                // can dismiss it after handling the deletion.
                if (onVideoDeleteClickListener != null) {
                    onVideoDeleteClickListener.videoDelete(PopupVideoDelete.this);
                }
            }
        });


        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The popup is focusable with outside touch turned off, so it takes input and taps outside
        // it do not close it.
        setFocusable(true);
        setOutsideTouchable(false);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);

        // Alpha applies to the whole activity window, which dims everything behind the popup.
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
    }

    /**
     * Overrides dismiss() so that every path calling it also resets the activity window's alpha
     * before the popup closes.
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

    public interface OnVideoDeleteClickListener {
        void videoDelete(PopupVideoDelete popupVideoDelete);
    }
}
