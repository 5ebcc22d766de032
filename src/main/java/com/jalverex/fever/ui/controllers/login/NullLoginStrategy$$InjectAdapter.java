/*
 * Supplies NullLoginStrategy instances with no dependencies: there are no fields and no linking
 * override, so a() constructs a new object on each call.
 */
package com.jalverex.fever.ui.controllers.login;

/**
 * A binding for {@link com.jalverex.fever.ui.controllers.login.NullLoginStrategy}
 * instances.
 */
public final class NullLoginStrategy$$InjectAdapter extends dagger.a.c_2<NullLoginStrategy> implements javax.inject.a_2<NullLoginStrategy>  {

  public NullLoginStrategy$$InjectAdapter() {
    super("com.jalverex.fever.ui.controllers.login.NullLoginStrategy", "members/com.jalverex.fever.ui.controllers.login.NullLoginStrategy", true, NullLoginStrategy.class);
  }

  /**
   * Returns a new instance.
   */
  @Override
  public NullLoginStrategy a() {
    return new NullLoginStrategy();
  }
}
