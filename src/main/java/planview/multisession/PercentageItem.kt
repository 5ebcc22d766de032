/*
 * Singleton item tag whose toString, StrikethroughPercentage, differs from its tag string.
 */
package planview.multisession

data object PercentageItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_Percentage") {
    override fun toString(): String = "StrikethroughPercentage"
}
