/*
 * Supplies LoadMorePresenter instances to Dagger. attach resolves the AnimationUtils and
 * TypefaceManager bindings through the linker, and get passes both to the constructor. Unlike the
 * EmptyViewPresenter adapter, it implements no members injector because only constructor injection
 * is used.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class LoadMorePresenter$$InjectAdapter extends Binding<LoadMorePresenter> implements Provider<LoadMorePresenter> {
  private Binding<AnimationUtils> animationUtils;
  private Binding<TypefaceManager> typefaceManager;

  public LoadMorePresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.LoadMorePresenter", "members/com.jalverex.fever.ui.presenters.LoadMorePresenter", false, LoadMorePresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    animationUtils = (Binding<AnimationUtils>) linker.requestBinding("com.jalverex.fever.utils.AnimationUtils", LoadMorePresenter.class, getClass().getClassLoader());
    typefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", LoadMorePresenter.class, getClass().getClassLoader());
  }

  @Override
  public LoadMorePresenter get() {
    // Both dependencies are fetched on every call, in the order of the constructor parameters.
    // attach must have run first, or these fields are null.
    LoadMorePresenter result = new LoadMorePresenter(animationUtils.get(), typefaceManager.get());
    return result;
  }
}
