/*
 * Singleton item tag with a fixed tag string; toString returns DetailText.
 */
package planview.multisession

data object DetailTextItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_DetailText") {
    override fun toString(): String = "DetailText"
}
