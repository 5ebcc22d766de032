/*
 * Creates SearchFragment instances and injects the search controller. After the linker has called
 * attach to resolve the controller binding and the FeverBaseFragment members binding, get
 * constructs a new fragment on each call. It hands that fragment to injectMembers, which sets the
 * controller and then delegates the inherited fields to the base class binding.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.interfaces.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link SearchFragment}'s members.
 */
public final class SearchFragment$$InjectAdapter extends Binding<SearchFragment>
    implements MembersInjector<SearchFragment>, Provider<SearchFragment> {

  private Binding<SearchControllerInterface> controller;
  private Binding<FeverBaseFragment> supertype;

  public SearchFragment$$InjectAdapter() {
    super("com.jalverex.fever.ui.fragments.SearchFragment", "members/com.jalverex.fever.ui.fragments.SearchFragment", false, SearchFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    controller = (Binding<SearchControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.SearchControllerInterface", SearchFragment.class, getClass().getClassLoader());
    supertype = (Binding<FeverBaseFragment>) linker.requestBinding("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", SearchFragment.class, getClass().getClassLoader(), false);
  }

  @Override
  public final SearchFragment get() {
    SearchFragment result = new SearchFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchFragment object) {
    // The fragment's own field is filled before the inherited ones.
    object.controller = controller.get();
    supertype.injectMembers(object);
  }

}
