package com.jalverex.fever.utils.timer;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * This class is a Dagger "injection adapter" for class
 * {@link SecondsTimer}
 */
public final class SecondsTimer$$InjectAdapter extends Binding<SecondsTimer>
        implements Provider<SecondsTimer> {

    /**
     * There is no attach() override because SecondsTimer takes no injected dependencies.
     */
    public SecondsTimer$$InjectAdapter() {
        super("com.jalverex.fever.utils.timer.SecondsTimer", "members/com.jalverex.fever.utils.timer.SecondsTimer", false,
                SecondsTimer.class);
    }

    /**
     * Creates new instance of
     * {@link SecondsTimer}
     */
    @Override
    public final SecondsTimer get() {
        // Not a singleton binding, so each call returns a fresh timer.
        return new SecondsTimer();
    }
}
