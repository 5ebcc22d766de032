/*
 * Adapts UtilsModule for the binding code by creating the module and, in the binding method,
 * registering one provider adapter around it under the DisplayUtils key.
 */
package com.jalverex.fever.core.modules;

public final class UtilsModule$$ModuleAdapter extends dagger.a.w {
  /**
   * All three arrays are empty, so this module declares no injectable types, static injections or
   * includes.
   */
  private static final String[] INJECTABLE_TYPES = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public UtilsModule$$ModuleAdapter() {
    super(com.jalverex.fever.core.modules.UtilsModule.class, INJECTABLE_TYPES, STATIC_INJECTIONS,
        INCLUDES);
  }

  @Override public final Object a() {
    return new com.jalverex.fever.core.modules.UtilsModule();
  }

  // Registers a provider binding for each injectable key.
  @Override public final void a(dagger.a.f binder, Object module) {
    // Throws ClassCastException if it is handed anything other than a UtilsModule.
    com.jalverex.fever.core.modules.UtilsModule typedModule = (com.jalverex.fever.core.modules.UtilsModule) module;

    binder.a("com.jalverex.fever.utils.DisplayUtils", new ProvideDisplayUtilsAdapter(typedModule));
  }
}
