/*
 * Singleton item tag whose toString, StrikethroughPrice, differs from its tag string.
 */
package planview.multisession

data object PriceItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_Price") {
    override fun toString(): String = "StrikethroughPrice"
}
