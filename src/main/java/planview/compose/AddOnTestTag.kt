/*
 * Names the test tags of an add-on item's parts; each tag is the "AddOn_" prefix plus the part's
 * name, so tests can look up any part by one stable string.
 */
package planview.compose

/**
 * Test tags of the parts of an add-on item in [AddOnItem].
 */
sealed class AddOnTestTag(val tag: String) {
    data object Label : AddOnTestTag("AddOn_Label")
    data object LabelText : AddOnTestTag("AddOn_LabelText")
    data object Description : AddOnTestTag("AddOn_Description")
    data object Price : AddOnTestTag("AddOn_Price")
    data object PriceBreakdown : AddOnTestTag("AddOn_PriceBreakdown")
    data object SoldOut : AddOnTestTag("AddOn_SoldOut")
    data object Stepper : AddOnTestTag("AddOn_Stepper")
    data object Toggle : AddOnTestTag("AddOn_Toggle")
    data object Error : AddOnTestTag("AddOn_Error")
}
