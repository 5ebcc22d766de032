/*
 * Actions the selector flow can emit, from clearing sessions after errors to loading items with
 * properties.
 */
package app.booking.selection

sealed class SelectorAction {
    data object ClearSessionsWhenError: SelectorAction()

    data class CleanNestedTypes(val index: Int): SelectorAction()

    data class LoadItemsSelector<T>(
        val properties: SelectorDataProperties<T>
    ): SelectorAction()

    data object SendEmptyBookingData: SelectorAction()
}
