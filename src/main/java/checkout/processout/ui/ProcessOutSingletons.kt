/*
 * Holds one shared, empty composable lambda, exposed only through a read-only getter.
 */
package checkout.processout.ui

import androidx.compose.runtime.Composable

internal object ProcessOutSingletons {

    private val processOut: @Composable () -> Unit = { }
    val processOutInstance
        get() = processOut
}
