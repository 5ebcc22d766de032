/*
 * Supplies NormalActionBarPresenter instances to Dagger. It resolves the TypefaceManager binding
 * in attach and constructs a new presenter with it on each get call, so attach has to run before
 * get.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class NormalActionBarPresenter$$InjectAdapter extends Binding<NormalActionBarPresenter> implements Provider<NormalActionBarPresenter> {
  private Binding<TypefaceManager> typefaceManager;

  public NormalActionBarPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.NormalActionBarPresenter", "members/com.jalverex.fever.ui.presenters.NormalActionBarPresenter", false, NormalActionBarPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    typefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", NormalActionBarPresenter.class, getClass().getClassLoader());
  }

  @Override
  public NormalActionBarPresenter get() {
    // The presenter's view fields stay unset here. They are filled later, when bindViews is called
    // with a root view.
    NormalActionBarPresenter result = new NormalActionBarPresenter(typefaceManager.get());
    return result;
  }
}
