/*
 * Holds a screen's content, optional FAQ link, state flags and a pending WalletAction. Flags
 * default to false and optional values to null.
 */
package app.refund

data class DorraLioUiState(
    val body: DorraLioBody,
    val sectionsInfo: DorraLioSectionsInfo,
    val faqUrl: String? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isSwipe: Boolean = false,
    val actionToHandle: WalletAction? = null,
    val isTopUpButtonEnabled: Boolean = false
)
