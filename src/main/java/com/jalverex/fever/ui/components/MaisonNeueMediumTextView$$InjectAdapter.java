/*
 * Fills a MaisonNeueMediumTextView's typefaceManager field from the graph. attach must resolve the
 * TypefaceManager binding by key before injectMembers, or that binding is still null.
 */
package com.jalverex.fever.ui.components;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class MaisonNeueMediumTextView$$InjectAdapter extends Binding<MaisonNeueMediumTextView> implements MembersInjector<MaisonNeueMediumTextView> {
  private Binding<TypefaceManager> typefaceManagerAdapter;

  @Override
  public final void injectMembers(MaisonNeueMediumTextView object) {
    object.typefaceManager = typefaceManagerAdapter.get();
  }

  public MaisonNeueMediumTextView$$InjectAdapter() {
    // A null provide key means the graph injects into existing instances only and never builds
    // one.
    super(null, "members/com.jalverex.fever.ui.components.MaisonNeueMediumTextView", false, MaisonNeueMediumTextView.class);
  }

  @Override
  public final void attach(Linker linker) {
    typefaceManagerAdapter = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", MaisonNeueMediumTextView.class, getClass().getClassLoader());
  }
}
