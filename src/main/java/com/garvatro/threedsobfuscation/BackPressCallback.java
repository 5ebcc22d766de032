/*
 * Routes the system back action to the 3DS activity's cancel handling.
 */
package com.garvatro.threedsobfuscation;

import androidx.activity.OnBackPressedCallback;

import com.garvatro.threeds.ui.Checkout3DSActivity;

public final class BackPressCallback extends OnBackPressedCallback {

    public final Checkout3DSActivity activity;

    public BackPressCallback(Checkout3DSActivity activity) {
        // Passing true registers the callback as enabled, so back presses reach it from the start
        // instead of the default back behaviour.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Calls the activity's static cancel handler, so pressing back behaves the same as the
        // cancel control.
        Checkout3DSActivity.onCancelClicked(this.activity);
    }
}
