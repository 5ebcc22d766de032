/*
 * Dagger binding that builds TicketViewPresenter from four dependencies. The constructor registers
 * the provide key and members key, with the false flag marking the binding as not a singleton.
 * attach asks the linker for each dependency by its class-name key and must run before get,
 * because get reads those bindings. Each get call constructs a new presenter.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;

import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.utils.TextUtils;
import com.jalverex.fever.utils.TimeProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TicketViewPresenter$$InjectAdapter extends Binding<TicketViewPresenter>
    implements Provider<TicketViewPresenter> {
  private Binding<TimeProvider> timeProvider;
  private Binding<TextUtils> textUtils;
  private Binding<Resources> resources;
  private Binding<UserPreferencesInterface> userPreferences;

  public TicketViewPresenter$$InjectAdapter() {
    super("com.jalverex.fever.ui.presenters.plandetail.TicketViewPresenter", "members/com.jalverex.fever.ui.presenters.plandetail.TicketViewPresenter", false, TicketViewPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key strings must match the fully qualified names of the bound types, and
    // TicketViewPresenter is passed as the type that requires them.
    timeProvider = (Binding<TimeProvider>) linker.requestBinding("com.jalverex.fever.utils.TimeProvider", TicketViewPresenter.class, getClass().getClassLoader());
    textUtils = (Binding<TextUtils>) linker.requestBinding("com.jalverex.fever.utils.TextUtils", TicketViewPresenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TicketViewPresenter.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferencesInterface>) linker.requestBinding("com.jalverex.fever.core.common.preferences.UserPreferencesInterface", TicketViewPresenter.class, getClass().getClassLoader());
  }

  @Override
  public TicketViewPresenter get() {
    // The arguments follow the presenter constructor's order: time provider, text utils,
    // resources, user preferences.
    return new TicketViewPresenter(timeProvider.get(), textUtils.get(), resources.get(), userPreferences.get());
  }
}
