/*
 * Adapts a Checkout3DSActivity into an AuthState callback, forwarding each state to
 * Checkout3DSActivity.handleState.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.ui.Checkout3DSActivity

class ChallengeActivityAdapter(private val activity: Checkout3DSActivity) : (AuthState) -> Unit {
    override fun invoke(state: AuthState) {
        Checkout3DSActivity.handleState(activity, state)
    }
}
