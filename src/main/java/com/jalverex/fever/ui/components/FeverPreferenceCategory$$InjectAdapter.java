/*
 * Fills a FeverPreferenceCategory's typefaceManager field from the graph once attach has looked up
 * the TypefaceManager binding by key. Calling injectMembers before attach finds that binding still
 * null.
 */
package com.jalverex.fever.ui.components;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class FeverPreferenceCategory$$InjectAdapter extends Binding<FeverPreferenceCategory> implements MembersInjector<FeverPreferenceCategory> {
  private Binding<TypefaceManager> typefaceManagerAdapter;

  @Override
  public final void injectMembers(FeverPreferenceCategory object) {
    object.typefaceManager = typefaceManagerAdapter.get();
  }

  public FeverPreferenceCategory$$InjectAdapter() {
    // With a null provide key, the graph only injects into existing category objects and never
    // constructs one.
    super(null, "members/com.jalverex.fever.ui.components.FeverPreferenceCategory", false, FeverPreferenceCategory.class);
  }

  @Override
  public final void attach(Linker linker) {
    typefaceManagerAdapter = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", FeverPreferenceCategory.class, getClass().getClassLoader());
  }
}
