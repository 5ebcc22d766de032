package app.highlight

import app.dorralio.DorraLioPreview as VirtualWalletPreview
import wallet.highlight2.HighlightedWalletPreviewItem

/**
 * Builder to generate highlighted wallets.
 */
interface HighlightedWalletBuilder {

    fun setTitle(title: String): HighlightedWalletBuilder
    fun setSubtitle(subtitle: String?): HighlightedWalletBuilder
    /**
     * Throws InvalidHighlightedDorraLioException when no preview was set; title and subtitle
     * are optional.
     */
    fun build(): HighlightedWalletPreviewItem
    fun setPreview(preview: VirtualWalletPreview): HighlightedWalletBuilder

}
