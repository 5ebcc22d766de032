/*
 * Read-only view of a highlighted wallet entry, with a title, an optional subtitle and an optional
 * preview.
 */
package wallet.highlight2

import app.dorralio.DorraLioPreview as VirtualWalletPreview

interface HighlightedWalletPreviewItem {
    val subtitle : String?
    val title : String
    val preview : VirtualWalletPreview?
}
