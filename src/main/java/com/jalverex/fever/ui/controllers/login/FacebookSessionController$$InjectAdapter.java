/*
 * Builds FacebookSessionController instances for the dependency graph in two steps. First,
 * a(linker) resolves one binding per constructor dependency by its key string and stores it in a
 * field. Then a() asks each stored binding for its value and passes all eleven into the
 * constructor. The steps must run in that order: every field is null until a(linker) fills it, so
 * calling a() first would throw a NullPointerException.
 */
package com.jalverex.fever.ui.controllers.login;

/**
 * A binding for {@link com.jalverex.fever.ui.controllers.login.FacebookSessionController}
 * instances.
 */
public final class FacebookSessionController$$InjectAdapter extends dagger.a.c_2<FacebookSessionController> implements javax.inject.a_2<FacebookSessionController>  {
  /**
   * One field per constructor parameter, each typed to the dependency it yields. They are written
   * only by a(linker), read only by a(), and stay null before linking.
   */
  private dagger.a.c_2<com.jalverex.fever.core.common.bus.BusController> busController;
  private dagger.a.c_2<com.facebook.Session.StatusCallback> statusCallback;
  private dagger.a.c_2<com.jalverex.fever.core.networking.providers.FacebookExecutor> facebookExecutor;
  private dagger.a.c_2<com.jalverex.fever.datamodel.repositories.UserRepository> userRepository;
  private dagger.a.c_2<com.jalverex.fever.core.networking.delegates.FacebookRequestBuilder> facebookRequestBuilder;
  private dagger.a.c_2<com.jalverex.fever.utils.ApplicationDataUtils> applicationDataUtils;
  private dagger.a.c_2<com.jalverex.fever.core.networking.delegates.RequestFactory> requestFactory;
  private dagger.a.c_2<com.jalverex.fever.core.networking.providers.DataExecutor> dataExecutor;
  private dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface> sessionPreferences;
  private dagger.a.c_2<com.jalverex.fever.core.common.preferences.FacebookPreferencesInterface> facebookPreferences;
  private dagger.a.c_2<com.jalverex.fever.utils.TimeProvider> timeProvider;

  public FacebookSessionController$$InjectAdapter() {
    // Passes the plain class name as one key, the same name with a members/ prefix as a second,
    // the flag true and the class literal. The strings are plain text and are not checked against
    // the class, so renaming or moving FacebookSessionController means editing them too.
    super("com.jalverex.fever.ui.controllers.login.FacebookSessionController", "members/com.jalverex.fever.ui.controllers.login.FacebookSessionController", true, FacebookSessionController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void a(dagger.a.n linker) {
    // Each lookup passes the key string, FacebookSessionController.class as the requesting type
    // and this adapter's class loader, then casts the result to the field's type. The generic type
    // argument is erased, so that part of the cast is unchecked. A key that resolves to the wrong
    // type therefore shows up only when the value is used, not at this line.
    busController = (dagger.a.c_2<com.jalverex.fever.core.common.bus.BusController>)linker.a("com.jalverex.fever.core.common.bus.BusController", FacebookSessionController.class, getClass().getClassLoader());
    // The key for the nested StatusCallback type is written in binary form,
    // com.facebook.Session$StatusCallback, while the field type uses the dotted source form.
    statusCallback = (dagger.a.c_2<com.facebook.Session.StatusCallback>)linker.a("com.facebook.Session$StatusCallback", FacebookSessionController.class, getClass().getClassLoader());
    facebookExecutor = (dagger.a.c_2<com.jalverex.fever.core.networking.providers.FacebookExecutor>)linker.a("com.jalverex.fever.core.networking.providers.FacebookExecutor", FacebookSessionController.class, getClass().getClassLoader());
    userRepository = (dagger.a.c_2<com.jalverex.fever.datamodel.repositories.UserRepository>)linker.a("com.jalverex.fever.datamodel.repositories.UserRepository", FacebookSessionController.class, getClass().getClassLoader());
    facebookRequestBuilder = (dagger.a.c_2<com.jalverex.fever.core.networking.delegates.FacebookRequestBuilder>)linker.a("com.jalverex.fever.core.networking.delegates.FacebookRequestBuilder", FacebookSessionController.class, getClass().getClassLoader());
    applicationDataUtils = (dagger.a.c_2<com.jalverex.fever.utils.ApplicationDataUtils>)linker.a("com.jalverex.fever.utils.ApplicationDataUtils", FacebookSessionController.class, getClass().getClassLoader());
    requestFactory = (dagger.a.c_2<com.jalverex.fever.core.networking.delegates.RequestFactory>)linker.a("com.jalverex.fever.core.networking.delegates.RequestFactory", FacebookSessionController.class, getClass().getClassLoader());
    dataExecutor = (dagger.a.c_2<com.jalverex.fever.core.networking.providers.DataExecutor>)linker.a("com.jalverex.fever.core.networking.providers.DataExecutor", FacebookSessionController.class, getClass().getClassLoader());
    sessionPreferences = (dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface>)linker.a("com.jalverex.fever.core.common.preferences.SessionPreferencesInterface", FacebookSessionController.class, getClass().getClassLoader());
    facebookPreferences = (dagger.a.c_2<com.jalverex.fever.core.common.preferences.FacebookPreferencesInterface>)linker.a("com.jalverex.fever.core.common.preferences.FacebookPreferencesInterface", FacebookSessionController.class, getClass().getClassLoader());
    timeProvider = (dagger.a.c_2<com.jalverex.fever.utils.TimeProvider>)linker.a("com.jalverex.fever.utils.TimeProvider", FacebookSessionController.class, getClass().getClassLoader());
  }

  /**
   * Returns a new instance built from the linked bindings.
   */
  @Override
  public FacebookSessionController a() {
    // Each argument comes from calling a() on its linked binding at this moment. Values are passed
    // positionally, so their order must follow the constructor's parameter list; two swapped
    // arguments are caught by the compiler only when their types differ.
    return new FacebookSessionController(busController.a(), statusCallback.a(), facebookExecutor.a(), userRepository.a(), facebookRequestBuilder.a(), applicationDataUtils.a(), requestFactory.a(), dataExecutor.a(), sessionPreferences.a(), facebookPreferences.a(), timeProvider.a());
  }
}
