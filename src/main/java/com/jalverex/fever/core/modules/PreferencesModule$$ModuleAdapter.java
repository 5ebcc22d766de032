/*
 * Pairs each type key that PreferencesModule provides with a binding object built around one
 * PreferencesModule instance, and hands fourteen such pairs to the bindings argument in order. The
 * keys are fully qualified class names, and nested types use the binary form, as in
 * SharedPreferences$Editor. PreferencesModule.class and three empty arrays go to the superclass
 * constructor. a() with no arguments returns a new PreferencesModule.
 */
package com.jalverex.fever.core.modules;

public final class PreferencesModule$$ModuleAdapter extends dagger.a.w {
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public PreferencesModule$$ModuleAdapter() {
    super(PreferencesModule.class, INJECTS,STATIC_INJECTIONS, INCLUDES);
  }

  @Override
  public final void a(dagger.a.f bindings, Object moduleInstance) {
    // The cast assumes the instance is a PreferencesModule. Any other object throws
    // ClassCastException before any pair is passed on.
    PreferencesModule module = (PreferencesModule)moduleInstance;
	bindings.a("android.content.SharedPreferences", new SharedPreferencesBinding(module));
	bindings.a("android.content.SharedPreferences$Editor", new EditorBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.PreferencesManager", new PreferencesManagerBinding(module));
	// Each of the eleven interface keys from here on gets its own binding, even though
	// PreferencesModule returns the same PreferencesManager for all of them. A provider added
	// there without a matching line here is left out of this list.
	bindings.a("com.jalverex.fever.core.common.preferences.ApiPreferencesInterface", new ApiPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.FacebookPreferencesInterface", new FacebookPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.FriendsPreferencesInterface", new FriendsPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.PreferencesUtilsInterface", new PreferencesUtilsBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.SessionPreferencesInterface", new SessionPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.UsagePreferencesInterface", new UsagePreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.UserPreferencesInterface", new UserPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.GooglePreferencesInterface", new GooglePreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.MfsPreferencesInterface", new MfsPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface", new TalvivelPreferencesBinding(module));
	bindings.a("com.jalverex.fever.core.common.preferences.NotificationsPreferencesInterface", new NotificationsPreferencesBinding(module));
  }

  @Override public final Object a() {
    return new PreferencesModule();
  }
}
