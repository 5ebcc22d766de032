/*
 * Holds a replaceable composable slot that renders nothing until assigned.
 */
package elvovan

import androidx.compose.runtime.Composable

internal object KlarnaComposables {

    internal var content: @Composable () -> Unit = {}
}
