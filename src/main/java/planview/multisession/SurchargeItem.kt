/*
 * Singleton item tag with a fixed tag string; toString returns Surcharge.
 */
package planview.multisession

data object SurchargeItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_Surcharge") {
    override fun toString(): String = "Surcharge"
}
