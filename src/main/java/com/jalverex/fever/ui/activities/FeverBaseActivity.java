/*
 * Base activity that wires each screen to injection, logging and the event bus. onCreate injects
 * the activity through the application, attaches the logger and sets the root layout. onResume and
 * onPause keep it registered on the bus only while it is resumed. A Handler built in the
 * constructor routes its messages back to handleMessage, which subclasses override.
 */
package com.jalverex.fever.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.utils.FLog;

import javax.inject.Inject;

/**
 * Base activity that sets the basics of the app
 */
public abstract class FeverBaseActivity extends FragmentActivity implements Handler.Callback {

	@Inject
	BusController bus;

	@Inject
	FLog log;

	Handler handler;

	public FeverBaseActivity() {
		// Handler(Callback) binds to the looper of the thread that constructs the activity and
		// calls handleMessage for each message it delivers.
		handler = new Handler(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
			WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);

		getWindow().setBackgroundDrawable(null);
		((FeverApplication) getApplication()).inject(this);
		log.attach(this);
		setContentView(R.layout.screen_root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bus.register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false reports the message as unhandled, so the Handler falls back to its own
		// handleMessage.
		return false;
	}
}
