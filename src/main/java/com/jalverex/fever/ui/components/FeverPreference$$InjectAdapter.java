/*
 * Fills a FeverPreference's typefaceManager field from the graph. attach must resolve the
 * TypefaceManager binding before injectMembers runs, or the binding field is still null.
 */
package com.jalverex.fever.ui.components;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class FeverPreference$$InjectAdapter extends Binding<FeverPreference> implements MembersInjector<FeverPreference> {
  private Binding<TypefaceManager> typefaceManagerAdapter;

  @Override
  public final void injectMembers(FeverPreference object) {
    object.typefaceManager = typefaceManagerAdapter.get();
  }

  public FeverPreference$$InjectAdapter() {
    // The null provide key means the graph can inject members into an existing FeverPreference but
    // cannot create one.
    super(null, "members/com.jalverex.fever.ui.components.FeverPreference", false, FeverPreference.class);
  }

  @Override
  public final void attach(Linker linker) {
    typefaceManagerAdapter = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", FeverPreference.class, getClass().getClassLoader());
  }
}
