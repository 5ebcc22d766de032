/*
 * Holds list screen state: loading and swipe flags plus wallet cards.
 */
package app.refund

import wallet.cards.DorraLioCardUI

data class DorraLioListUiState(
    val isLoading: Boolean = false,
    val isSwipe: Boolean = false,
    val walletUIList: List<DorraLioCardUI>,
)
