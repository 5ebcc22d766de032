/*
 * Creates ProfileFragment instances and injects their controller. attach must run first to resolve
 * the controller binding and the FeverBaseFragment members binding. get then builds a new fragment
 * on each call and passes it to injectMembers, which sets the controller field and afterwards
 * delegates the inherited fields to the base class binding.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link ProfileFragment}'s members.
 */
public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment>
    implements MembersInjector<ProfileFragment>, Provider<ProfileFragment> {

  private Binding<ProfileControllerInterface> controller;
  private Binding<FeverBaseFragment> supertype;

  public ProfileFragment$$InjectAdapter() {
    super("com.jalverex.fever.ui.fragments.ProfileFragment", "members/com.jalverex.fever.ui.fragments.ProfileFragment", false, ProfileFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    controller = (Binding<ProfileControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface", ProfileFragment.class, getClass().getClassLoader());
    supertype = (Binding<FeverBaseFragment>) linker.requestBinding("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", ProfileFragment.class, getClass().getClassLoader(), false);
  }

  @Override
  public final ProfileFragment get() {
    ProfileFragment result = new ProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileFragment object) {
    object.controller = controller.get();
    // Runs after the subclass field is set, so all of the fragment's injected fields are filled
    // once this returns.
    supertype.injectMembers(object);
  }

}
