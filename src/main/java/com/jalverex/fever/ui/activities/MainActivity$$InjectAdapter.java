/*
 * Injects the seventeen fields that MainActivity declares, then the base-class fields. attach
 * resolves one binding per field, plus the members injector of FeverBaseActivity. get constructs a
 * MainActivity, while injectMembers takes one built elsewhere. Both end in doInjectMembers, which
 * copies each dependency into the matching field and finally lets the base injector set bus and
 * log. Adding an injected field to MainActivity needs a binding field here, a lookup in attach and
 * an assignment in doInjectMembers, or the field stays null.
 */
package com.jalverex.fever.ui.activities;

import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsController;
import com.jalverex.fever.core.common.MfsManager;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UsagePreferencesInterface;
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
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.utils.AppRater;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
		implements MembersInjector<MainActivity>, Provider<MainActivity> {
	/**
	 * There is one binding per injected field of MainActivity. Each is null until attach runs, so
	 * neither get nor injectMembers may be called before linking.
	 */
	private Binding<UsagePreferencesInterface> usagePreferencesInterface;
	private Binding<SessionPreferencesInterface> sessionPreferencesInterface;
	private Binding<MenuControllerInterface> menuController;
	private Binding<MfsManager> mfsManager;
	private Binding<FollowControllerInterface> followController;
	private Binding<ActionBarControllerInterface> actionBarController;
	private Binding<AnalyticsController> analyticsController;
	private Binding<LoginControllerInterface> loginControllerInterface;
	private Binding<IntentControllerInterface> intentControllerInterface;
	private Binding<AppRater> appRater;
	private Binding<InternalNotificationManager> notificationService;
	private Binding<FacebookSessionControllerInterface> facebookSessionController;
	private Binding<GoogleSessionControllerInterface> googleSessionController;
	private Binding<ABTestTrunk> abTestTrunk;
	private Binding<NfcControllerInterface> nfcController;
	private Binding<FeverFragmentManager> fragmentManager;
	private Binding<CityChangeControllerInterface> cityChangeController;
	/**
	 * Holds the members injector of the superclass rather than a provider, because
	 * FeverBaseActivity has a null provide key and can only be injected, never constructed.
	 */
	private Binding<FeverBaseActivity> feverBaseActivity;

	public MainActivity$$InjectAdapter() {
		// The false flag leaves the binding unscoped, so every get call builds and injects a fresh
		// MainActivity. The members key serves activity instances created outside the graph.
		super("com.jalverex.fever.ui.activities.MainActivity", "members/com.jalverex.fever.ui.activities.MainActivity", false, MainActivity.class);
	}

	@Override
	public final void attach(Linker linker) {
		// Each lookup uses the field type's full name as the key, names MainActivity as the class
		// that requires it, and passes this adapter's class loader for resolving the key.
		usagePreferencesInterface = (Binding<UsagePreferencesInterface>) linker.requestBinding("com.jalverex.fever.core.common.preferences.UsagePreferencesInterface", MainActivity.class, getClass().getClassLoader());
		sessionPreferencesInterface = (Binding<SessionPreferencesInterface>) linker.requestBinding("com.jalverex.fever.core.common.preferences.SessionPreferencesInterface", MainActivity.class, getClass().getClassLoader());
		menuController = (Binding<MenuControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface", MainActivity.class, getClass().getClassLoader());
		mfsManager = (Binding<MfsManager>) linker.requestBinding("com.jalverex.fever.core.common.MfsManager", MainActivity.class, getClass().getClassLoader());
		followController = (Binding<FollowControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.FollowControllerInterface", MainActivity.class, getClass().getClassLoader());
		actionBarController = (Binding<ActionBarControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface", MainActivity.class, getClass().getClassLoader());
		analyticsController = (Binding<AnalyticsController>) linker.requestBinding("com.jalverex.fever.core.analytics.AnalyticsController", MainActivity.class, getClass().getClassLoader());
		loginControllerInterface = (Binding<LoginControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.LoginControllerInterface", MainActivity.class, getClass().getClassLoader());
		intentControllerInterface = (Binding<IntentControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.IntentControllerInterface", MainActivity.class, getClass().getClassLoader());
		appRater = (Binding<AppRater>) linker.requestBinding("com.jalverex.fever.utils.AppRater", MainActivity.class, getClass().getClassLoader());
		notificationService = (Binding<InternalNotificationManager>) linker.requestBinding("com.jalverex.fever.core.notifications.InternalNotificationManager", MainActivity.class, getClass().getClassLoader());
		facebookSessionController = (Binding<FacebookSessionControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.login.FacebookSessionControllerInterface", MainActivity.class, getClass().getClassLoader());
		googleSessionController = (Binding<GoogleSessionControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.login.GoogleSessionControllerInterface", MainActivity.class, getClass().getClassLoader());
		abTestTrunk = (Binding<ABTestTrunk>) linker.requestBinding("com.jalverex.fever.core.abtest.ABTestTrunk", MainActivity.class, getClass().getClassLoader());
		nfcController = (Binding<NfcControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.NfcControllerInterface", MainActivity.class, getClass().getClassLoader());
		fragmentManager = (Binding<FeverFragmentManager>) linker.requestBinding("com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", MainActivity.class, getClass().getClassLoader());
		cityChangeController = (Binding<CityChangeControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.CityChangeControllerInterface", MainActivity.class, getClass().getClassLoader());
		// The members/ prefix asks for the superclass injector instead of a provider, which is why
		// doInjectMembers uses it only through injectMembers and never calls get on it.
		feverBaseActivity = (Binding<FeverBaseActivity>) linker.requestBinding("members/com.jalverex.fever.ui.activities.FeverBaseActivity", MainActivity.class, getClass().getClassLoader(), false);
	}

	@Override
	public final MainActivity get() {
		// The no-argument constructor also runs the FeverBaseActivity constructor, so the Handler
		// exists before any field is injected.
		MainActivity result = new MainActivity();
		doInjectMembers(result);
		return result;
	}

	@Override
	public final void injectMembers(MainActivity object) {
		// For an activity that was created outside the graph, such as by the platform, this fills
		// the same fields without constructing anything.
		doInjectMembers(object);
	}

	private void doInjectMembers(MainActivity object) {
		// Each get asks the field's binding for a value at injection time. Whether two activities
		// share an instance depends on how that binding is scoped.
		object.usagePreferencesInterface = usagePreferencesInterface.get();
		object.sessionPreferencesInterface = sessionPreferencesInterface.get();
		object.menuController = menuController.get();
		object.mfsManager = mfsManager.get();
		object.followController = followController.get();
		object.actionBarController = actionBarController.get();
		object.analyticsController = analyticsController.get();
		object.loginControllerInterface = loginControllerInterface.get();
		object.intentControllerInterface = intentControllerInterface.get();
		object.appRater = appRater.get();
		object.notificationService = notificationService.get();
		object.facebookSessionController = facebookSessionController.get();
		object.googleSessionController = googleSessionController.get();
		object.abTestTrunk = abTestTrunk.get();
		object.nfcController = nfcController.get();
		object.fragmentManager = fragmentManager.get();
		object.cityChangeController = cityChangeController.get();
		// Superclass fields go last, so bus and log are set only after all seventeen MainActivity
		// fields. An exception from any earlier get leaves them unset.
		feverBaseActivity.injectMembers(object);
	}
}
