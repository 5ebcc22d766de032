/*
 * Singleton item tag with a fixed tag string; toString returns Error.
 */
package planview.multisession

data object ErrorItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_Error") {
    override fun toString(): String = "Error"
}
