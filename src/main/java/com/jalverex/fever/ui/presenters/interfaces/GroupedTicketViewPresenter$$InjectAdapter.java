/*
 * Provides GroupedTicketViewPresenter instances. attach requests the TimeProvider and Resources
 * bindings by type-name key, and get passes their values to the constructor in that order. attach
 * must run before get.
 */
package com.jalverex.fever.ui.presenters.interfaces;

import android.content.res.Resources;

import com.jalverex.fever.utils.TimeProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GroupedTicketViewPresenter$$InjectAdapter extends Binding implements Provider<GroupedTicketViewPresenter> {
  private Binding<TimeProvider> timeProvider;
  private Binding<Resources> resources;

  /**
   * false makes this a non-singleton binding, so each get returns a new presenter.
   */
  public GroupedTicketViewPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.interfaces.GroupedTicketViewPresenter", "members/com.jalverex.fever.ui.presenters.interfaces.GroupedTicketViewPresenter", false, GroupedTicketViewPresenter.class);
  }

  @Override
  public final void attach(Linker linker) {
    timeProvider = (Binding<TimeProvider>) linker.requestBinding("com.jalverex.fever.utils.TimeProvider", GroupedTicketViewPresenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", GroupedTicketViewPresenter.class, getClass().getClassLoader());
  }

  @Override
  public final GroupedTicketViewPresenter get() {
    return new GroupedTicketViewPresenter(timeProvider.get(), resources.get());
  }
}
