/*
 * Builds UpdateLoginStrategy from three dependencies. a(linker) resolves the session preferences,
 * the Facebook session controller and the social login strategy by their keys. a() then reads each
 * binding and passes the three values to the constructor in that order. a() relies on a(linker)
 * having run first, because the fields start null.
 */
package com.jalverex.fever.ui.controllers.login;

/**
 * A binding for {@link com.jalverex.fever.ui.controllers.login.UpdateLoginStrategy}
 * instances.
 */
public final class UpdateLoginStrategy$$InjectAdapter extends dagger.a.c_2<UpdateLoginStrategy> implements javax.inject.a_2<UpdateLoginStrategy>  {
  private dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface> sessionPreferences;
  /**
   * These two keys name interfaces, not classes. The instance received is whatever the graph binds
   * to each interface, and nothing here ties it to FacebookSessionController or to one particular
   * strategy.
   */
  private dagger.a.c_2<com.jalverex.fever.ui.controllers.login.FacebookSessionControllerInterface> facebookSessionController;
  private dagger.a.c_2<com.jalverex.fever.ui.controllers.login.SocialLoginStrategyInterface> socialLoginStrategy;

  public UpdateLoginStrategy$$InjectAdapter() {
    super("com.jalverex.fever.ui.controllers.login.UpdateLoginStrategy", "members/com.jalverex.fever.ui.controllers.login.UpdateLoginStrategy", true, UpdateLoginStrategy.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void a(dagger.a.n linker) {
    sessionPreferences = (dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface>)linker.a("com.jalverex.fever.core.common.preferences.SessionPreferencesInterface", UpdateLoginStrategy.class, getClass().getClassLoader());
    facebookSessionController = (dagger.a.c_2<com.jalverex.fever.ui.controllers.login.FacebookSessionControllerInterface>)linker.a("com.jalverex.fever.ui.controllers.login.FacebookSessionControllerInterface", UpdateLoginStrategy.class, getClass().getClassLoader());
    socialLoginStrategy = (dagger.a.c_2<com.jalverex.fever.ui.controllers.login.SocialLoginStrategyInterface>)linker.a("com.jalverex.fever.ui.controllers.login.SocialLoginStrategyInterface", UpdateLoginStrategy.class, getClass().getClassLoader());
  }

  /**
   * Returns a new instance built from the linked bindings.
   */
  @Override
  public UpdateLoginStrategy a() {
    // Argument order matches the linking order above: session preferences, Facebook session
    // controller, then social login strategy.
    return new UpdateLoginStrategy(sessionPreferences.a(), facebookSessionController.a(), socialLoginStrategy.a());
  }
}
