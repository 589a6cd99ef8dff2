/*
 * A bottom popup with two share targets for one video, the hy row and the pyq row. Tapping either
 * row calls the matching listener method with this popup and the video, then dismisses the popup.
 * Dismissing also restores the activity window that show() dimmed. Without a listener, neither row
 * is clickable.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.VideoRes;

public class PopupVideoShare extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private VideoRes videoRes;
    private OnVideoShareClickListener onVideoShareClickListener;

    /**
     * The context must be an Activity because its window is dimmed while the popup is shown.
     */
    public PopupVideoShare(final Context context, VideoRes videoRes, final OnVideoShareClickListener onVideoShareClickListener) {
        super(context);
        this.activity = (Activity) context;
        this.videoRes = videoRes;
        this.onVideoShareClickListener = onVideoShareClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_video_share, null);
        LinearLayout hy = view.findViewById(R.id.pop_video_share_hy);
        LinearLayout pyq = view.findViewById(R.id.pop_video_share_pyq);

        // Registering clicks only when a listener exists keeps onClick from calling a null
        // listener.
        if (onVideoShareClickListener != null) {
            hy.setOnClickListener(this);
            pyq.setOnClickListener(this);
        }

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popWinAnimBot);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_video_share_hy://微信好友

                // The listener runs before dismiss(), so it can still use the popup while it is
                // showing.
                onVideoShareClickListener.videoShareWeChat(this,videoRes);
                dismiss();
                break;
            case R.id.pop_video_share_pyq://朋友圈

                onVideoShareClickListener.videoSharePyq(this,videoRes);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shown at the bottom with the slide animation, after which the activity window is set to 0.6
     * alpha.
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
     * Resets the activity window to full opacity and then closes the popup; both share actions end
     * here.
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

    public interface OnVideoShareClickListener {
        void videoShareWeChat(PopupVideoShare popupVideoShare, VideoRes videoRes);
        void videoSharePyq(PopupVideoShare popupVideoShare, VideoRes videoRes);
    }
}
