/*
 * Supplies GiveawayHeaderPresenter instances to the dependency graph. attach resolves the four
 * constructor dependencies as bindings through the Linker, and get builds a presenter from their
 * current values. attach has to run before get, because get dereferences the binding fields that
 * attach fills in.
 */
package com.jalverex.fever.ui.presenters.giveaway;

import android.content.res.Resources;

import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GiveawayHeaderPresenter$$InjectAdapter extends Binding implements Provider<GiveawayHeaderPresenter> {
  private Binding<Resources> resources;
  private Binding<Picasso> picasso;
  private Binding<AnimationUtils> animationUtils;
  private Binding<LoadMorePresenter> loadMorePresenter;

  public GiveawayHeaderPresenter$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so every call to get builds a fresh
    // presenter.
    super("com.jalverex.fever.ui.presenters.giveaway.GiveawayHeaderPresenter", "members/com.jalverex.fever.ui.presenters.giveaway.GiveawayHeaderPresenter", false, GiveawayHeaderPresenter.class);
  }

  @Override
  public final void attach(Linker linker) {
    // Each key is the dependency's fully qualified type name. The presenter class is passed as the
    // requester, and this adapter's class loader is used to load the type.
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", GiveawayHeaderPresenter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GiveawayHeaderPresenter.class, getClass().getClassLoader());
    animationUtils = (Binding<AnimationUtils>) linker.requestBinding("com.jalverex.fever.utils.AnimationUtils", GiveawayHeaderPresenter.class, getClass().getClassLoader());
    loadMorePresenter = (Binding<LoadMorePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.LoadMorePresenter", GiveawayHeaderPresenter.class, getClass().getClassLoader());
  }

  @Override
  public final GiveawayHeaderPresenter get() {
    // The argument order must match the constructor: Resources, Picasso, AnimationUtils, then
    // LoadMorePresenter.
    return new GiveawayHeaderPresenter(resources.get(), picasso.get(), animationUtils.get(), loadMorePresenter.get());
  }
}
