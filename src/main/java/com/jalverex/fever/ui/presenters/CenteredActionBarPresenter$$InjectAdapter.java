/*
 * Supplies CenteredActionBarPresenter instances to Dagger. attach resolves the TypefaceManager
 * binding through the linker, and get builds each presenter with that binding. attach must run
 * before get, because the binding field is null until then.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.utils.TypefaceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CenteredActionBarPresenter$$InjectAdapter extends Binding<CenteredActionBarPresenter> implements Provider<CenteredActionBarPresenter> {
  private Binding<TypefaceManager> typefaceManager;

  public CenteredActionBarPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.CenteredActionBarPresenter", "members/com.jalverex.fever.ui.presenters.CenteredActionBarPresenter", false, CenteredActionBarPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    typefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", CenteredActionBarPresenter.class, getClass().getClassLoader());
  }

  @Override
  public CenteredActionBarPresenter get() {
    // Each call builds a new presenter, and this adapter keeps no instance of its own.
    CenteredActionBarPresenter result = new CenteredActionBarPresenter(typefaceManager.get());
    return result;
  }
}
