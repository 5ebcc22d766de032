/*
 * Suspending storage contract for the highlighted wallet preview: update its preview, clear it,
 * replace it, or read it as nullable.
 */
package wallet.highlight

import wallet.highlight2.HighlightedWalletPreviewItem
import app.dorralio.DorraLioPreview as VirtualWalletPreview

interface HighlightedWalletDataSource {
    suspend fun setPreview(preview: VirtualWalletPreview)
    suspend fun clearHighlightedWallet()
    suspend fun replaceHighlightedWallet(highlightedDorraLio: HighlightedWalletPreviewItem)
    suspend fun getHighlightedDorraLio(): HighlightedWalletPreviewItem?
}
