package com.jalverex.shared_ui.common.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import resources.AnimResources;
import resources.DrawableResources;
import resources.IdResources;
import resources.LayoutResources;

/**
 * Call setResult before the view is created; the icon and message are read once in onCreateView.
 */
public class ActionResultDialogFragment extends PopupDialogFragment {

	private ImageView iconView;
	private TextView messageView;

	private String message;
	private boolean success;

	public void setListener(OnTimeoutListener listener) {
		this.listener = listener;
	}

	private OnTimeoutListener listener;

	@Override
	public void handleIntent(Intent intent) {

	}

	public void setResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public interface OnTimeoutListener {
		void onTimeout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			success = savedInstanceState.getBoolean("result_success", success);
			message = savedInstanceState.getString("result_message", message);
		}
		// Not cancelable, so back or outside taps cannot close it; only the timer path or the
		// listener can.
		setCancelable(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("result_success", success);
		outState.putString("result_message", message);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Transparent window so only the inflated layout's own shape shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View v = inflater.inflate(LayoutResources.actionResultDialog, container, false);

		iconView = (ImageView) v.findViewById(IdResources.resultIcon);
		messageView = (TextView) v.findViewById(IdResources.resultMessage);

		if (success) {
			iconView.setBackgroundResource(DrawableResources.successBackground);
			iconView.setImageResource(DrawableResources.successIcon);
		} else {
			iconView.setBackgroundResource(DrawableResources.failureBackground);
			iconView.setImageResource(DrawableResources.failureIcon);
		}

		messageView.setText(message);

		scheduleAutoDismiss();
		return v;
	}

	private void scheduleAutoDismiss() {
		// Basic animation to the dialog
		Animation fade_in = AnimationUtils.loadAnimation(getActivity(), AnimResources.resultIconIn);

		// Begin animation and set visibility
		iconView.setVisibility(View.VISIBLE);
		iconView.startAnimation(fade_in);

		// Runs 2000 ms after the view is created. On success it only notifies the listener and
		// never dismisses, so the listener must close the dialog; with no listener set (as after
		// recreation), a success dialog closes itself like a failure.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// After 2 seconds: notify the listener on success, otherwise close the dialog
				if (success && listener != null) {
					listener.onTimeout();
				} else {
					// The delay can outlive the fragment, so dismissal is skipped once it is
					// detached; state loss is allowed because the timer may fire after the
					// activity saved its state.
					if (isAdded() && getActivity() != null) {
						dismissAllowingStateLoss();
					}
				}
			}
		}, 2000);
	}
}
