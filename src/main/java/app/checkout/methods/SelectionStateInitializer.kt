/*
 * Each call creates a fresh Compose boolean state that starts as false.
 */
package app.checkout.methods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectionStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
