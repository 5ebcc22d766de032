/*
 * Singleton item tag with a fixed tag string; toString returns Label.
 */
package planview.multisession

data object LabelItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_Label") {
    override fun toString(): String = "Label"
}
