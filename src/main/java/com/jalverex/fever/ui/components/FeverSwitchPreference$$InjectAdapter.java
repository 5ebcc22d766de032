/*
 * Copies the TypefaceManager from the graph into a FeverSwitchPreference's field. attach must
 * first resolve that binding by its key, because injectMembers dereferences it.
 */
package com.jalverex.fever.ui.components;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class FeverSwitchPreference$$InjectAdapter extends Binding<FeverSwitchPreference> implements MembersInjector<FeverSwitchPreference> {
  private Binding<TypefaceManager> typefaceManagerAdapter;

  @Override
  public final void injectMembers(FeverSwitchPreference object) {
    object.typefaceManager = typefaceManagerAdapter.get();
  }

  public FeverSwitchPreference$$InjectAdapter() {
    // The null provide key registers members injection only, so the graph cannot build a
    // FeverSwitchPreference itself.
    super(null, "members/com.jalverex.fever.ui.components.FeverSwitchPreference", false, FeverSwitchPreference.class);
  }

  @Override
  public final void attach(Linker linker) {
    typefaceManagerAdapter = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", FeverSwitchPreference.class, getClass().getClassLoader());
  }
}
