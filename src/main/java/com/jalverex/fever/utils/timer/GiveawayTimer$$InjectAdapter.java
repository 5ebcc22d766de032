/*
 * A Dagger injection adapter that builds GiveawayTimer through its constructor. The Linker first
 * calls attach to resolve the three dependency bindings by key, and get() then reads them, so
 * get() before attach would find null fields.
 */
package com.jalverex.fever.utils.timer;

import android.content.res.Resources;

import com.jalverex.fever.utils.TimeProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is a Dagger "injection adapter" for class
 * {@link GiveawayTimer}
 */
public final class GiveawayTimer$$InjectAdapter extends Binding<GiveawayTimer>
        implements Provider<GiveawayTimer> {
    private Binding<TimeProvider> timeProvider;
    private Binding<Resources> resources;
    private Binding<SecondsTimer> secondsTimer;

    public GiveawayTimer$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so each get() builds a new
        // GiveawayTimer.
        super("com.jalverex.fever.utils.timer.GiveawayTimer", "members/com.jalverex.fever.utils.timer.GiveawayTimer", false,
                GiveawayTimer.class);
    }

    // Need to attach objects that are injected into this class
    @Override
    public final void attach(Linker injectBinder) {
        // Each key is a fully qualified type name, and GiveawayTimer.class is passed as the object
        // requiring the binding.
        timeProvider = (Binding<TimeProvider>) injectBinder.requestBinding(
                "com.jalverex.fever.utils.TimeProvider",
                GiveawayTimer.class,
                getClass().getClassLoader());

        resources = (Binding<Resources>) injectBinder.requestBinding(
                "android.content.res.Resources",
                GiveawayTimer.class,
                getClass().getClassLoader());

        secondsTimer = (Binding<SecondsTimer>) injectBinder.requestBinding(
                "com.jalverex.fever.utils.timer.SecondsTimer",
                GiveawayTimer.class,
                getClass().getClassLoader());
    }

    /**
     * Creates new instance of
     * {@link GiveawayTimer}
     */
    @Override
    public final GiveawayTimer get() {
        // The arguments must stay in the constructor's parameter order: time provider, resources,
        // seconds timer.
        return new GiveawayTimer(
                timeProvider.get(),
                resources.get(),
                secondsTimer.get()
        );
    }
}
