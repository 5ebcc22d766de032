/*
 * Holds a composable lambda whose only step is calling showActionListLoader.
 */
package dorralio.ui.compose

import androidx.compose.runtime.Composable

object DorraLioDetailActionComposables {
    val dorraLioDetailActionContent: @Composable () -> Unit = {
        showActionListLoader()
    }
}
