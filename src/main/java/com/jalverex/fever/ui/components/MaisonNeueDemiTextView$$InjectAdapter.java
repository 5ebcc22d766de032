/*
 * Fills a MaisonNeueDemiTextView's typefaceManager field from the graph. attach must first look up
 * the TypefaceManager binding by key, because injectMembers reads it.
 */
package com.jalverex.fever.ui.components;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class MaisonNeueDemiTextView$$InjectAdapter extends Binding<MaisonNeueDemiTextView> implements MembersInjector<MaisonNeueDemiTextView> {
  private Binding<TypefaceManager> typefaceManagerAdapter;

  @Override
  public final void injectMembers(MaisonNeueDemiTextView object) {
    object.typefaceManager = typefaceManagerAdapter.get();
  }

  public MaisonNeueDemiTextView$$InjectAdapter() {
    // The null provide key limits this binding to injecting existing views; the graph cannot
    // construct one.
    super(null, "members/com.jalverex.fever.ui.components.MaisonNeueDemiTextView", false, MaisonNeueDemiTextView.class);
  }

  @Override
  public final void attach(Linker linker) {
    typefaceManagerAdapter = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", MaisonNeueDemiTextView.class, getClass().getClassLoader());
  }
}
