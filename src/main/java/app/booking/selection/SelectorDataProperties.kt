/*
 * Bundles a plan, one selector level and display flags; the locale defaults to the device default
 * as a language tag such as en-US, read when each instance is built.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import java.util.Locale

data class SelectorDataProperties<T>(
    val plan: Plan,
    val selectorLevel: SelectorLevel<T>,
    val clearData: Boolean = false,
    private val locale: String = Locale.getDefault().toLanguageTag(),
    val hasSamePosition: Boolean = false,
    val hasAvailableData: Boolean = true,
    val isSessionSelectorHidden: Boolean = false
)
