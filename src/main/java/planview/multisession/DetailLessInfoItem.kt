/*
 * Singleton item tag with a fixed tag string; toString returns DetailLessInfo.
 */
package planview.multisession

data object DetailLessInfoItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_DetailLessInfo") {
    override fun toString(): String = "DetailLessInfo"
}
