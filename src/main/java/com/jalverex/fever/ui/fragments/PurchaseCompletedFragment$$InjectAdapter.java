/*
 * Builds PurchaseCompletedFragment instances and injects the purchase controller and the bus into
 * them. attach, which the linker must call before anything else, looks up the two dependency
 * bindings plus the FeverBaseFragment members binding by key. get constructs a new fragment per
 * call and runs injectMembers on it. injectMembers assigns the controller and bus fields and then
 * lets the base class binding fill the inherited fields.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.ui.controllers.interfaces.PurchaseCompletedControllerInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link PurchaseCompletedFragment}'s members.
 */
public final class PurchaseCompletedFragment$$InjectAdapter extends Binding<PurchaseCompletedFragment>
    implements MembersInjector<PurchaseCompletedFragment>, Provider<PurchaseCompletedFragment> {

  private Binding<PurchaseCompletedControllerInterface> controller;
  private Binding<BusController> bus;
  private Binding<FeverBaseFragment> supertype;

  public PurchaseCompletedFragment$$InjectAdapter() {
    super("com.jalverex.fever.ui.fragments.PurchaseCompletedFragment", "members/com.jalverex.fever.ui.fragments.PurchaseCompletedFragment", false, PurchaseCompletedFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    controller = (Binding<PurchaseCompletedControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.PurchaseCompletedControllerInterface", PurchaseCompletedFragment.class, getClass().getClassLoader());
    // The bus is looked up under its concrete class key, not an interface, so the graph has to
    // bind BusController under that exact key.
    bus = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController", PurchaseCompletedFragment.class, getClass().getClassLoader());
    supertype = (Binding<FeverBaseFragment>) linker.requestBinding("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", PurchaseCompletedFragment.class, getClass().getClassLoader(), false);
  }

  @Override
  public final PurchaseCompletedFragment get() {
    PurchaseCompletedFragment result = new PurchaseCompletedFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PurchaseCompletedFragment object) {
    object.controller = controller.get();
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
