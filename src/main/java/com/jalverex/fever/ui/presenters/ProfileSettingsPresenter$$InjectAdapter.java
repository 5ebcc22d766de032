/*
 * Supplies ProfileSettingsPresenter instances to Dagger. attach looks up the BusController binding
 * through the linker, and get constructs a presenter with that controller, so attach must run
 * before get.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.core.common.bus.BusController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ProfileSettingsPresenter$$InjectAdapter extends Binding<ProfileSettingsPresenter> implements Provider<ProfileSettingsPresenter> {
  private Binding<BusController> busController;

  public ProfileSettingsPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.ProfileSettingsPresenter", "members/com.jalverex.fever.ui.presenters.ProfileSettingsPresenter", false, ProfileSettingsPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    busController = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController", ProfileSettingsPresenter.class, getClass().getClassLoader());
  }

  @Override
  public ProfileSettingsPresenter get() {
    // Each call builds a new presenter, and this adapter keeps no instance of its own.
    ProfileSettingsPresenter result = new ProfileSettingsPresenter(busController.get());
    return result;
  }
}
