/*
 * Supplies FacebookExecutor to Dagger, constructing it with an FLog from the linked binding. The
 * true flag registers it as a singleton, and attach has to run before get, since get dereferences
 * fLogBinding, which is only set here.
 */
package com.jalverex.fever.core.networking.providers;

import com.jalverex.fever.utils.FLog;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FacebookExecutor$$InjectAdapter extends Binding<FacebookExecutor>
    implements Provider<FacebookExecutor> {

  private Binding<FLog> fLogBinding;

  @Override
  public FacebookExecutor get() {
    return new FacebookExecutor(fLogBinding.get());
  }

  public FacebookExecutor$$InjectAdapter() {
    super("com.jalverex.fever.core.networking.providers.FacebookExecutor",
        "members/com.jalverex.fever.core.networking.providers.FacebookExecutor", true,
        FacebookExecutor.class);
  }

  @Override
  public void attach(Linker linker) {
    // The FLog key is requested with FacebookExecutor as the requiring class, so a missing binding
    // is reported against it.
    fLogBinding =
        (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", FacebookExecutor.class,
            getClass().getClassLoader());
  }
}
