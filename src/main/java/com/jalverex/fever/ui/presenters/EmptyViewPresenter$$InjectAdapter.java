/*
 * Supplies EmptyViewPresenter instances to Dagger and injects their members. Besides the two
 * constructor dependencies, it links the members binding of the LoadMorePresenter superclass, so
 * any members declared there get injected into each instance. attach must run first to fill the
 * three binding fields that get and injectMembers use.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class EmptyViewPresenter$$InjectAdapter extends Binding<EmptyViewPresenter> implements Provider<EmptyViewPresenter>, MembersInjector<EmptyViewPresenter> {
  private Binding<AnimationUtils> animationUtils;
  private Binding<TypefaceManager> typefaceManager;
  private Binding<LoadMorePresenter> supertype;

  public EmptyViewPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.EmptyViewPresenter", "members/com.jalverex.fever.ui.presenters.EmptyViewPresenter", false, EmptyViewPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    animationUtils = (Binding<AnimationUtils>) linker.requestBinding("com.jalverex.fever.utils.AnimationUtils", EmptyViewPresenter.class, getClass().getClassLoader());
    typefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.jalverex.fever.utils.TypefaceManager", EmptyViewPresenter.class, getClass().getClassLoader());
    supertype = (Binding<LoadMorePresenter>) linker.requestBinding("members/com.jalverex.fever.ui.presenters.LoadMorePresenter", EmptyViewPresenter.class, getClass().getClassLoader(), false);
  }

  @Override
  public EmptyViewPresenter get() {
    // The constructor hands both dependencies up to LoadMorePresenter. Superclass member injection
    // then runs on the built object before it is returned.
    EmptyViewPresenter result = new EmptyViewPresenter(animationUtils.get(), typefaceManager.get());
    supertype.injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmptyViewPresenter object) {
    // Only superclass members are injected here. The @InjectView fields of EmptyViewPresenter are
    // view bindings that ButterKnife fills, not this adapter.
    supertype.injectMembers(object);
  }
}
