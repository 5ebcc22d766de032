/*
 * Pairs a balance string with the color it is drawn in.
 */
package app.refund

import androidx.compose.ui.graphics.Color

data class BalanceUI(
    val balanceText: String,
    val balanceColor: Color
)
