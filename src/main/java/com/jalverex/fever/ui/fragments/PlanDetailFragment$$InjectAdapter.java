/*
 * Supplies PlanDetailFragment instances and fills their injected fields from the object graph. The
 * linker calls attach first, which resolves one binding per dependency by key. get then builds a
 * fresh fragment and hands it to injectMembers. injectMembers copies the controller, preferences
 * and fragment manager into package-visible fields, then lets the FeverBaseFragment members
 * binding fill the inherited ones. Every binding field here stays null until attach has run.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.ui.controllers.interfaces.PlanDetailControllerInterface;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link PlanDetailFragment}'s members.
 */
public final class PlanDetailFragment$$InjectAdapter extends Binding<PlanDetailFragment>
    implements MembersInjector<PlanDetailFragment>, Provider<PlanDetailFragment> {

  private Binding<PlanDetailControllerInterface> controller;
  private Binding<TalvivelPreferencesInterface> talvivelPreferences;
  private Binding<FeverFragmentManager> fragmentManager;
  private Binding<FeverBaseFragment> supertype;

  public PlanDetailFragment$$InjectAdapter() {
    // The first key provides the fragment and the members/ key injects an existing one; false
    // means no singleton, so each get builds a new instance.
    super("com.jalverex.fever.ui.fragments.PlanDetailFragment", "members/com.jalverex.fever.ui.fragments.PlanDetailFragment", false, PlanDetailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    controller = (Binding<PlanDetailControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.PlanDetailControllerInterface", PlanDetailFragment.class, getClass().getClassLoader());
    talvivelPreferences = (Binding<TalvivelPreferencesInterface>) linker.requestBinding("com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface", PlanDetailFragment.class, getClass().getClassLoader());
    fragmentManager = (Binding<FeverFragmentManager>) linker.requestBinding("com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", PlanDetailFragment.class, getClass().getClassLoader());
    supertype = (Binding<FeverBaseFragment>) linker.requestBinding("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", PlanDetailFragment.class, getClass().getClassLoader(), false);
  }

  @Override
  public final PlanDetailFragment get() {
    // get never reuses an instance; a caller that already owns a fragment needs injectMembers
    // instead.
    PlanDetailFragment result = new PlanDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlanDetailFragment object) {
    object.controller = controller.get();
    object.talvivelPreferences = talvivelPreferences.get();
    object.fragmentManager = fragmentManager.get();
    // Inherited fields are injected last, through the FeverBaseFragment members binding rather
    // than here.
    supertype.injectMembers(object);
  }

}
