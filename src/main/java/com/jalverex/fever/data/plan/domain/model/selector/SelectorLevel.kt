/*
 * Models one selector level as a sealed hierarchy whose four subclasses each fix a SelectorType
 * and the value type of their items; each subclass passes -1 as the starting index instead of the
 * base default of 0.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import com.jalverex.fever.data.plan.domain.model.selector.session.Session

sealed class SelectorLevel<out T>
(
    val type: SelectorType,
    open val sessionSelectorGroupHash: String?,
    open val items: List<Item<@UnsafeVariance T>>,
    var index: Int = 0
) {

    data class Default(
        override val sessionSelectorGroupHash: String?,
        override val items: List<Item<DefaultValue>>
    ) : SelectorLevel<DefaultValue>(SelectorType.DEFAULT, sessionSelectorGroupHash, items, -1)

    data class Sessions(
        override val sessionSelectorGroupHash: String?,
        override val items: List<Item<Session>>
    ) : SelectorLevel<Session>(SelectorType.SESSION, sessionSelectorGroupHash, items, -1)

    data class Date(
        override val sessionSelectorGroupHash: String?,
        override val items: List<Item<DefaultValue>>
    ) : SelectorLevel<DefaultValue>(SelectorType.DATE, sessionSelectorGroupHash, items, -1)

    data class Time(
        override val sessionSelectorGroupHash: String?,
        override val items: List<Item<TimeValue>>
    ) : SelectorLevel<TimeValue>(SelectorType.TIME, sessionSelectorGroupHash, items, -1)

}
