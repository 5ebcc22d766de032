/*
 * Holds one composable lambda whose only step is calling TransactionListLoader.
 */
package dorralio.ui.compose

import androidx.compose.runtime.Composable

object TransactionHistoryViewComposables {
    val transactionHistoryViewContent: @Composable () -> Unit = {
        TransactionListLoader()
    }
}
