/*
 * Fixed test-tag strings that ItemSelectorView attaches to its container box and label variants.
 */
package planview.compose

sealed class ComponentTag(val tag: String) {
    data object TextModifier : ComponentTag("TextModifier")
    data object BoxContainerModifier : ComponentTag("BoxContainerModifier")
    data object AutoSizeText : ComponentTag("ItemSelectorView_AutoSizeText")
}
