/*
 * Hands the bindings argument a single pair: the PushManager type key with a binding built around
 * one PushModule instance. a() with no arguments returns a new PushModule.
 */
package com.jalverex.fever.core.modules;

public final class PushModule$$ModuleAdapter extends dagger.a.w {
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public PushModule$$ModuleAdapter() {
    super(PushModule.class, INJECTS,STATIC_INJECTIONS, INCLUDES);
  }

  @Override
  public final void a(dagger.a.f bindings, Object moduleInstance) {
    PushModule module = (PushModule)moduleInstance;
	bindings.a("com.urbanairship.push.PushManager", new PushManagerBinding(module));
  }

  @Override public final Object a() {
    return new PushModule();
  }
}
