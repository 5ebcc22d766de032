/*
 * Holds two composable lambdas: the first calls DorraLioBalanceListLoader, and the second calls
 * DorraLioBalanceEmpty.
 */
package dorralio.ui.compose

import androidx.compose.runtime.Composable

object DorraLioDetailBalanceComposables {
    val dorraLioDetailBalanceContent: @Composable () -> Unit = {
        DorraLioBalanceListLoader()
    }

    val dorraLioDetailBalanceSecondContent: @Composable () -> Unit = {
        DorraLioBalanceEmpty()
    }
}
