/*
 * Lets the dependency graph both create a FeverApplication and fill its pushController field.
 * attach looks up the PushController binding by its key, and get and injectMembers then copy that
 * binding's value into the object. attach must run before either of them, because the binding
 * field stays null until then.
 */
package com.jalverex.fever.ui.application;

import com.jalverex.fever.utils.PushController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FeverApplication$$InjectAdapter extends Binding<FeverApplication> implements MembersInjector<FeverApplication>, Provider<FeverApplication> {
  private Binding<PushController> pushControllerAdapter;

  @Override
  public final FeverApplication get() {
    FeverApplication result = new FeverApplication();
    injectPushController(result);
    return result;
  }

  @Override
  public final void injectMembers(FeverApplication object) {
    injectPushController(object);
  }

  public FeverApplication$$InjectAdapter() {
    // Registers both a provide key and a members key for the class, and the false argument marks
    // the binding as not singleton.
    super("com.jalverex.fever.ui.application.FeverApplication", "members/com.jalverex.fever.ui.application.FeverApplication", false, FeverApplication.class);
  }

  @Override
  public final void attach(Linker linker) {
    pushControllerAdapter = (Binding<PushController>) linker.requestBinding("com.jalverex.fever.utils.PushController", FeverApplication.class, getClass().getClassLoader());
  }

  private void injectPushController(FeverApplication object) {
    object.pushController = pushControllerAdapter.get();
  }
}
