package planview.compose

/**
 * Test tags of the SelectorScrollViewCompose screen.
 *
 * Each subclass is associated with a descriptive tag string.
 */
sealed class SelectorViewEvent(
    /** The descriptive tag of the event */
    val tag: String,
) {

    /** Tag of each item view of the SelectorScrollViewCompose */
    data object GetView : SelectorViewEvent("SelectorScrollViewCompose_GetView")
}
