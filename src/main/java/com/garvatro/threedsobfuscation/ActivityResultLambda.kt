/*
 * When invoked as a callback, finishes the given checkout activity with the result taken from the
 * completed authentication state.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.ui.Checkout3DSActivity

class ActivityResultLambda(
    val activity: Checkout3DSActivity,
    val resultHolder: AuthState,
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless resultHolder is a CompletedState.
        Checkout3DSActivity.finishWithResult(
            activity,
            (resultHolder as AuthState.CompletedState).result
        )
    }
}
