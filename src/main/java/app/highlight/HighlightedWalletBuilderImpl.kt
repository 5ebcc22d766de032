/*
 * Collects a title, an optional subtitle and a required preview through chained setters that each
 * return this same builder; build then copies the current values into a new
 * HighlightedWalletPreview. Setters may be called in any order or repeated, and the last value
 * wins.
 */
package app.highlight

import com.jalverex.db.model.dorralio.highlightedvirtualwallet.exception.InvalidHighlightedDorraLioException
import app.dorralio.DorraLioPreview as VirtualWalletPreview
import wallet.highlight2.HighlightedWalletPreview
import wallet.highlight2.HighlightedWalletPreviewItem

/**
 * Implementation of [HighlightedWalletBuilder] that is able to generate a [HighlightedWalletPreviewItem].
 */
class HighlightedWalletBuilderImpl : HighlightedWalletBuilder {

    /**
     * Defaults to an empty string, so building without setTitle yields an empty title rather than
     * failing.
     */
    private var title: String = ""
    private var subtitle: String? = null
    private var preview: VirtualWalletPreview? = null

    override fun setTitle(title: String): HighlightedWalletBuilder {
        this.title = title
        return this
    }

    override fun setSubtitle(subtitle: String?): HighlightedWalletBuilder {
        this.subtitle = subtitle
        return this
    }

    /**
     * The preview is the only required field; building without setPreview throws
     * InvalidHighlightedDorraLioException.
     */
    override fun build(): HighlightedWalletPreviewItem {
        val preview: VirtualWalletPreview =
            preview ?: throw InvalidHighlightedDorraLioException()
        return HighlightedWalletPreview().apply {
            // The label is required because the apply receiver has its own title and subtitle, so
            // an unlabeled name would read the receiver's property instead.
            this.title = this@HighlightedWalletBuilderImpl.title
            this.subtitle = this@HighlightedWalletBuilderImpl.subtitle
            this.preview = preview
        }
    }

    override fun setPreview(preview: VirtualWalletPreview): HighlightedWalletBuilder {
        this.preview = preview
        return this
    }

}
