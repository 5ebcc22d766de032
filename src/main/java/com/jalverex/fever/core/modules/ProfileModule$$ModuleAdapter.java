/*
 * Pairs the four ProfileModule provider keys with binding objects built around one ProfileModule
 * instance and hands them to the bindings argument. a() with no arguments returns a new
 * ProfileModule.
 */
package com.jalverex.fever.core.modules;

public final class ProfileModule$$ModuleAdapter extends dagger.a.w {
  /**
   * Unlike the other module adapters here, INJECTS is not empty. It holds one key with a members/
   * prefix and ProfileFragment's full name, which differs from the plain type names used as
   * binding keys below.
   */
  private static final String[] INJECTS = {"members/com.jalverex.fever.ui.fragments.ProfileFragment"};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public ProfileModule$$ModuleAdapter() {
    super(ProfileModule.class, INJECTS,STATIC_INJECTIONS, INCLUDES);
  }

  @Override
  public final void a(dagger.a.f bindings, Object moduleInstance) {
    ProfileModule module = (ProfileModule)moduleInstance;
	bindings.a("com.jalverex.fever.ui.controllers.interfaces.ProfileHeaderControllerInterface", new ProfileHeaderControllerBinding(module));
	bindings.a("com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface", new ProfileControllerBinding(module));
	bindings.a("com.jalverex.fever.ui.uidelegates.ProfileUiDelegate", new ProfileUiDelegateBinding(module));
	bindings.a("com.jalverex.fever.ui.presenters.interfaces.ProfileSettingsPresenterInterface", new ProfileSettingsPresenterBinding(module));
  }

  @Override public final Object a() {
    return new ProfileModule();
  }
}
