/*
 * Defines what every selector column offers: items come in through addItems or updateItems, and
 * results leave through a SelectorViewListener. The load hooks do nothing by default.
 */
package selector

import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType

interface SelectorView<T> {

    fun onLoadStarted() {}

    fun onLoadFinished() {}

    fun addItems(data: List<Item<T>>, keepPosition: Boolean, differentData: Boolean)

    fun updateItems(data: List<Item<T>>, repositionData: Boolean)

    /**
     * This gets the [SelectorType] this respective [SelectorView] represents.
     *
     */
    val type: SelectorType

    fun setSelectorViewListener(listener: SelectorViewListener<Item<T>>)


    /**
     * Receives dismissals, retries, option selections and item selections from a selector view.
     */
    interface SelectorViewListener<T> {
        fun onDismiss()
        fun onRetry()
        fun onOptionSelected(autoSlide: Boolean)
        fun onItemSelected(item: T, type: SelectorType)
    }
}
