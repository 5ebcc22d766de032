/*
 * Hosts the app's main screen by driving injected controllers through the activity lifecycle.
 * onCreate sets them up and binds views to the content root. onStart and onStop run analytics and
 * the Google session. onResume and onPause resume, pause and toggle NFC, and onDestroy releases
 * the controllers. The current intent goes to the intent controller on resume and is cleared on
 * pause. Bus events drive navigation, update prompts and a Facebook login timeout, and back
 * presses and NFC messages are passed to the fragment manager.
 */
package com.jalverex.fever.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jalverex.fever.R;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsController;
import com.jalverex.fever.core.common.MfsManager;
import com.jalverex.fever.core.common.preferences.PreferenceKey;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UsagePreferencesInterface;
import com.jalverex.fever.core.events.NavigationEvent;
import com.jalverex.fever.core.networking.errors.events.LoginErrorEvent;
import com.jalverex.fever.core.networking.responses.events.LoginResponseEvent;
import com.jalverex.fever.core.notifications.InternalNotificationManager;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.CityChangeControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.FollowControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.IntentControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.LoginControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.NfcControllerInterface;
import com.jalverex.fever.ui.controllers.login.FacebookSessionControllerInterface;
import com.jalverex.fever.ui.controllers.login.GoogleSessionControllerInterface;
import com.jalverex.fever.ui.controllers.login.LoginProvider;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.events.BackPressedEvent;
import com.jalverex.fever.ui.events.TimerStartEvent;
import com.jalverex.fever.ui.events.TimerStopEvent;
import com.jalverex.fever.utils.AppRater;

import javax.inject.Inject;

/**
 * Main activity of the app. Ties its controllers to the activity lifecycle and dispatches
 * Intent actions and bus events.
 */
public class MainActivity extends FeverBaseActivity implements NfcAdapter.CreateNdefMessageCallback {

	/**
	 * Every field below is null until the base onCreate runs its injection step, so none of them
	 * may be touched before super.onCreate.
	 */
	@Inject
	UsagePreferencesInterface usagePreferencesInterface;

	@Inject
	SessionPreferencesInterface sessionPreferencesInterface;

	@Inject
	MenuControllerInterface menuController;

	@Inject
	MfsManager mfsManager;

	@Inject
	FollowControllerInterface followController;

	@Inject
	ActionBarControllerInterface actionBarController;

	@Inject
	AnalyticsController analyticsController;

	@Inject
	LoginControllerInterface loginControllerInterface;

	@Inject
	IntentControllerInterface intentControllerInterface;

	@Inject
	AppRater appRater;

	@Inject
	InternalNotificationManager notificationService;

	@Inject
	FacebookSessionControllerInterface facebookSessionController;

	@Inject
	GoogleSessionControllerInterface googleSessionController;

	@Inject
	ABTestTrunk abTestTrunk;

	@Inject
	NfcControllerInterface nfcController;

	@Inject
	FeverFragmentManager fragmentManager;

	@Inject
	CityChangeControllerInterface cityChangeController;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		// Passing null instead of savedInstanceState means the superclass restores nothing from a
		// previous instance. The base onCreate also injects all fields and sets the root layout,
		// which every line below relies on.
		super.onCreate(null);

		// This lookup comes after setContentView in the base onCreate, so the content root exists
		// for the bind calls below.
		View root = getWindow().findViewById(android.R.id.content);

		// getFragmentManager returns the platform fragment manager, not the support one. It is set
		// again in onStart.
		fragmentManager.setFragmentManager(getFragmentManager());
		cityChangeController.start();

		analyticsController.attach(this);
		abTestTrunk.init(this);
		appRater.onLaunch();
		nfcController.setup(this, this);
		mfsManager.start();

		followController.attach(this);
		menuController.bind(root);
		actionBarController.bind(root);

		facebookSessionController.attach(this);
		googleSessionController.attach(this);
		loginControllerInterface.start();
		facebookSessionController.bind(root);

		// The launch intent goes to handleStartIntent here, and on the first onResume it also goes
		// to handleIntent.
		intentControllerInterface.handleStartIntent(getIntent());
	}

	@Override
	protected void onStart() {
		super.onStart();
		fragmentManager.setFragmentManager(getFragmentManager());
		// The analytics session is refreshed from the Facebook controller on every start, before
		// analytics starts.
		analyticsController.setSession(facebookSessionController.getSession());
		analyticsController.start(this);
		googleSessionController.connect();
	}

	@Override
	public void onResume() {
		super.onResume();
		facebookSessionController.resume();
		menuController.resume();
		// getIntent returns null on later resumes, because onPause clears the intent, unless
		// onNewIntent has stored a new intent in between.
		intentControllerInterface.handleIntent(getIntent());

		nfcController.enable(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		facebookSessionController.onActivityResult(requestCode, resultCode, data);
		googleSessionController.onActivityResult(requestCode, resultCode);
	}

	@Override
	public void onPause() {
		super.onPause();
		menuController.pause();
		facebookSessionController.pause();
		// Clearing the intent keeps the next onResume from handling the same intent again when the
		// activity returns from the background.
		setIntent(null);

		nfcController.disable(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		analyticsController.stop(this);
		googleSessionController.disconnect();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loginControllerInterface.stop();
		actionBarController.unbind();
		usagePreferencesInterface.onExit();
		facebookSessionController.release();
		analyticsController.detach();
		cityChangeController.stop();
		mfsManager.stop();
		googleSessionController.release();
		followController.detach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebookSessionController.saveState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets the onResume that follows hand it to the intent controller.
		setIntent(intent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// This message code is shared with the TimerStartEvent and TimerStopEvent handlers, which
		// schedule and cancel it.
		switch (msg.what) {
			// Facebook login timer ran out
			case -559038737: {
				// Returning true marks the message as handled, so the base handleMessage is not
				// reached for this code.
				bus.post(new LoginErrorEvent(LoginProvider.FACEBOOK));
				return true;
			}
			default: {
				return super.handleMessage(msg);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Example: at the root with no back history, both conditions are false and the activity
		// finishes; in any other state the fragment manager steps back.
		if (!fragmentManager.isAtRoot() || fragmentManager.canGoBack()) {
			fragmentManager.goBack();
		} else {
			finish();
		}
	}

    /**
	 * EVENTS
	 **/
	public void onEventMainThread(LoginResponseEvent event) {
		// Failed logins are ignored here; only successful ones set the log's user id and may
		// prompt for an update.
		if (event.isSuccessful()) {
			log.setUserId(event.getUser().getId());
			if (event.hasUpdate())
				notificationService.notifyUpdate(this, event.isUpdateForced());

			// The dialog depends only on isUpdateForced, so a forced flag shows it even when
			// hasUpdate is false and no update notice was posted.
			if (event.isUpdateForced()) {
                new AlertDialog.Builder(this).setTitle(R.string.update_notification_title_forced)
                        .setMessage(R.string.update_notification_body_forced)
                        .setCancelable(false)
                        .setPositiveButton(R.string.update_notification_positive_action,
                                new AttendeeToolTipListener(this))
                        .setNegativeButton(R.string.update_notification_negative_action,
                                new AttendeesTagClickListener(this))
                        .setOnCancelListener(new UpdateCancelListener(this))
                        .create()
                        .show();
            }
		}
	}

	public void onEventMainThread(NavigationEvent event) {
		// Navigation requests are dropped unless the session reports the LOGGED state.
		if (PreferenceKey.LOGGED.equals(sessionPreferencesInterface.getLoginState()))
			fragmentManager.navigate(event.getTarget(), event.getExtras());
	}

	public void onEventMainThread(TimerStartEvent event) {
		// The delay is in milliseconds, so the timeout fires 20 seconds after the start event. Two
		// start events queue two messages.
		handler.sendEmptyMessageDelayed(-559038737, 20_000);
	}

	public void onEventMainThread(TimerStopEvent event) {
		// removeMessages drops every pending message with this code, so one stop event cancels all
		// queued timeouts.
		handler.removeMessages(-559038737);
	}

	public void onEventMainThread(BackPressedEvent event) {
		// Lets other components trigger the same back handling as the back key.
		onBackPressed();
	}

	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// The NFC adapter calls this when it needs a message to send, and the content comes
		// entirely from the fragment manager.
		return fragmentManager.createNdefMessage(event);
	}
}
