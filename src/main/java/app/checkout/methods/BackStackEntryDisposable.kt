/*
 * Disposing this Compose effect result removes the given listener from its NavController, undoing
 * the registration made in previousBackStackEntryAsState.
 */
package app.checkout.methods

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

class BackStackEntryDisposable(
    private val controller: NavController,
    private val listener: NavController.OnDestinationChangedListener,
): DisposableEffectResult {
    override fun dispose() {
        controller.removeOnDestinationChangedListener(listener)
    }
}
