/*
 * An alert dialog that shows an inflated loading layout whose image spins while the dialog is
 * visible. The layout and animation are built in onCreate, and show() starts the spin only once
 * both exist. hide() and dismiss() stop the spin, and isHide() reports which of show, hide or
 * dismiss ran last.
 */
package com.dravetor.recite.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dravetor.recite.R;

/** 
 * 提示框
 */    
public class LoadingDialog extends AlertDialog {

	private ImageView dialogLoadIv;

	/**
	 * Starts true, so isHide() reports hidden before the first show.
	 */
	private boolean isHide = true;
	private RotateAnimation rotateAnimation;

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(getContext());
	}

	private void init(Context context) {
		// Taps outside the dialog window do not close it.
		setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.dialog_load, null);
		dialogLoadIv = view.findViewById(R.id.dialog_load_iv);

		// A full turn about the image's centre, with the pivot at half its width and half its
		// height.
		rotateAnimation = new RotateAnimation(0,360,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);
		// One-second turns that repeat until hide() or dismiss() clears the animation.
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		setContentView(view);
	}

	@Override
	public void show() {
		super.show();
		isHide = false;
		// On the first show, super.show() has already run onCreate, so both fields are set by this
		// point.
		if (rotateAnimation != null && dialogLoadIv != null) {
			dialogLoadIv.startAnimation(rotateAnimation);
		}
	}

	@Override
	public void hide() {
		super.hide();
		isHide = true;
		if (rotateAnimation != null && dialogLoadIv != null) {
			dialogLoadIv.clearAnimation();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isHide = true;
		if (rotateAnimation != null && dialogLoadIv != null) {
			dialogLoadIv.clearAnimation();
		}
	}

	public boolean isHide() {
		return isHide;
	}
}
