/*
 * Builds GoogleApiClientController instances. a(linker) looks up nine dependencies by key and
 * keeps each binding in a field. a() then reads every binding and passes the values to the
 * constructor. a(linker) has to run before a(), since the fields start out null.
 */
package com.jalverex.fever.ui.controllers.login;

/**
 * A binding for {@link com.jalverex.fever.ui.controllers.login.GoogleApiClientController}
 * instances.
 */
public final class GoogleApiClientController$$InjectAdapter extends dagger.a.c_2<GoogleApiClientController> implements javax.inject.a_2<GoogleApiClientController>  {
  /**
   * Filled only by a(linker) and read only by a(); each field matches one constructor parameter.
   */
  private dagger.a.c_2<com.google.android.gms.common.api.GoogleApiClient> googleApiClient;
  private dagger.a.c_2<com.jalverex.fever.core.networking.delegates.RequestFactory> requestFactory;
  private dagger.a.c_2<com.jalverex.fever.core.networking.providers.DataExecutor> dataExecutor;
  private dagger.a.c_2<com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager> fragmentManager;
  private dagger.a.c_2<com.jalverex.fever.core.common.bus.BusController> busController;
  private dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface> sessionPreferences;
  private dagger.a.c_2<com.jalverex.fever.utils.TimeProvider> timeProvider;
  private dagger.a.c_2<com.jalverex.fever.core.common.preferences.GooglePreferencesInterface> googlePreferences;
  private dagger.a.c_2<com.jalverex.fever.utils.FLog> fLog;

  public GoogleApiClientController$$InjectAdapter() {
    super("com.jalverex.fever.ui.controllers.login.GoogleApiClientController", "members/com.jalverex.fever.ui.controllers.login.GoogleApiClientController", true, GoogleApiClientController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void a(dagger.a.n linker) {
    // The Play services GoogleApiClient is looked up by its fully qualified class name, the same
    // way as the app's own types.
    googleApiClient = (dagger.a.c_2<com.google.android.gms.common.api.GoogleApiClient>)linker.a("com.google.android.gms.common.api.GoogleApiClient", GoogleApiClientController.class, getClass().getClassLoader());
    requestFactory = (dagger.a.c_2<com.jalverex.fever.core.networking.delegates.RequestFactory>)linker.a("com.jalverex.fever.core.networking.delegates.RequestFactory", GoogleApiClientController.class, getClass().getClassLoader());
    dataExecutor = (dagger.a.c_2<com.jalverex.fever.core.networking.providers.DataExecutor>)linker.a("com.jalverex.fever.core.networking.providers.DataExecutor", GoogleApiClientController.class, getClass().getClassLoader());
    // This key names the concrete FeverFragmentManager class rather than an interface, so the
    // controller receives whatever the graph provides for that class.
    fragmentManager = (dagger.a.c_2<com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager>)linker.a("com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", GoogleApiClientController.class, getClass().getClassLoader());
    busController = (dagger.a.c_2<com.jalverex.fever.core.common.bus.BusController>)linker.a("com.jalverex.fever.core.common.bus.BusController", GoogleApiClientController.class, getClass().getClassLoader());
    sessionPreferences = (dagger.a.c_2<com.jalverex.fever.core.common.preferences.SessionPreferencesInterface>)linker.a("com.jalverex.fever.core.common.preferences.SessionPreferencesInterface", GoogleApiClientController.class, getClass().getClassLoader());
    timeProvider = (dagger.a.c_2<com.jalverex.fever.utils.TimeProvider>)linker.a("com.jalverex.fever.utils.TimeProvider", GoogleApiClientController.class, getClass().getClassLoader());
    googlePreferences = (dagger.a.c_2<com.jalverex.fever.core.common.preferences.GooglePreferencesInterface>)linker.a("com.jalverex.fever.core.common.preferences.GooglePreferencesInterface", GoogleApiClientController.class, getClass().getClassLoader());
    // The last lookup is FLog, which is passed as the ninth and final constructor argument.
    fLog = (dagger.a.c_2<com.jalverex.fever.utils.FLog>)linker.a("com.jalverex.fever.utils.FLog", GoogleApiClientController.class, getClass().getClassLoader());
  }

  /**
   * Returns a new instance built from the linked bindings.
   */
  @Override
  public GoogleApiClientController a() {
    // The nine values are passed positionally and must follow the constructor's declared order.
    // Any field not yet linked makes this line throw a NullPointerException.
    return new GoogleApiClientController(googleApiClient.a(), requestFactory.a(), dataExecutor.a(), fragmentManager.a(), busController.a(), sessionPreferences.a(), timeProvider.a(), googlePreferences.a(), fLog.a());
  }
}
