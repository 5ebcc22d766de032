/*
 * Wraps the selected Item of any value type as state.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.selector.Item

data class ItemSelectedState<T>(val itemSelected: Item<T>)
