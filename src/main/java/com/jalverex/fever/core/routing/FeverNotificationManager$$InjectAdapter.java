/*
 * Gives Dagger a singleton FeverNotificationManager built with its no-argument constructor. With
 * nothing to link, it needs no attach step.
 */
package com.jalverex.fever.core.routing;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FeverNotificationManager$$InjectAdapter extends Binding<FeverNotificationManager>
        implements Provider<FeverNotificationManager> {

    @Override
    public FeverNotificationManager get() {
        return new FeverNotificationManager();
    }

    public FeverNotificationManager$$InjectAdapter() {
        super("com.jalverex.fever.core.routing.FeverNotificationManager",
                "members/com.jalverex.fever.core.routing.FeverNotificationManager",
                true, FeverNotificationManager.class);
    }
}
