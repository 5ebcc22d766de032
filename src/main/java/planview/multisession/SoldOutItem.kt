/*
 * Singleton item tag with a fixed tag string; toString returns SoldOut.
 */
package planview.multisession

data object SoldOutItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_SoldOut") {
    override fun toString(): String = "SoldOut"
}
