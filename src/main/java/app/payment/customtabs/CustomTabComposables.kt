/*
 * Holds one shared composable lambda that emits no UI content.
 */
package app.payment.customtabs

import androidx.compose.runtime.Composable

object CustomTabComposables {
    val emptyContent: @Composable () -> Unit = {}
}
