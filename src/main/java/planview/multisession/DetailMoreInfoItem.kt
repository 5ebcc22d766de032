/*
 * Singleton item tag with a fixed tag string; toString returns DetailMoreInfo.
 */
package planview.multisession

data object DetailMoreInfoItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_DetailMoreInfo") {
    override fun toString(): String = "DetailMoreInfo"
}
