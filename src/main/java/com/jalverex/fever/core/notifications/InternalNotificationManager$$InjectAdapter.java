/*
 * Provides a singleton InternalNotificationManager to Dagger, wrapping the Android
 * NotificationManager that the linker resolves under its plain class-name key. The linker calls
 * attach before get, so notificationManagerBinding is set by the time get passes its value into
 * the constructor.
 */
package com.jalverex.fever.core.notifications;

import android.app.NotificationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class InternalNotificationManager$$InjectAdapter extends Binding<InternalNotificationManager>
    implements Provider<InternalNotificationManager> {

  private Binding<NotificationManager> notificationManagerBinding;

  @Override
  public InternalNotificationManager get() {
    return new InternalNotificationManager(notificationManagerBinding.get());
  }

  public InternalNotificationManager$$InjectAdapter() {
    super("com.jalverex.fever.core.notifications.InternalNotificationManager",
        "members/com.jalverex.fever.core.notifications.InternalNotificationManager",
        true, InternalNotificationManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries no qualifier, so any unnamed NotificationManager binding in the graph
    // satisfies it.
    notificationManagerBinding = (Binding<NotificationManager>) linker
        .requestBinding("android.app.NotificationManager", InternalNotificationManager.class,
            getClass().getClassLoader());
  }
}
