/*
 * Models selector levels as a sealed hierarchy whose four subclasses differ only in the value type
 * of their items and in their type tag. Each subclass reads the group hash and items itself, then
 * passes them to the base with a fixed SelectorTypeDTO and an index of -1.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.jalverex.fever.data.plan.data.model.selector.session.SessionDTO

import com.squareup.moshi.Json

sealed class SelectorLevelDTO<T>(
    @Json(name = "type") val type: SelectorTypeDTO,
    @Json(name = "session_selector_group_hash") open val sessionSelectorGroupHash: String?,
    open val items: List<ItemDTO<T>>,
    var index: Int = 0
) {
    /**
     * Items carry SessionDTO values. Because the hash and items are overridden, each is stored
     * both here and in the base.
     */
    data class SessionsDTO(
        @Json(name = "session_selector_group_hash") override val sessionSelectorGroupHash: String?,
        @Json(name = "items") override val items: List<ItemDTO<SessionDTO>>,
    ) : SelectorLevelDTO<SessionDTO>(
        type = SelectorTypeDTO.SESSION,
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items,
        index = -1
    )

    /**
     * Items carry DefaultValueDTO from/to pairs, the same as DefaultDTO; only the type tag
     * differs.
     */
    data class DateDTO(
        @Json(name = "session_selector_group_hash") override val sessionSelectorGroupHash: String?,
        @Json(name = "items") override val items: List<ItemDTO<DefaultValueDTO>>,
    ) : SelectorLevelDTO<DefaultValueDTO>(
        type = SelectorTypeDTO.DATE,
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items,
        index = -1
    )

    /**
     * Items carry TimeValueDTO values.
     */
    data class TimeDTO(
        @Json(name = "session_selector_group_hash") override val sessionSelectorGroupHash: String?,
        @Json(name = "items") override val items: List<ItemDTO<TimeValueDTO>>,
    ) : SelectorLevelDTO<TimeValueDTO>(
        type = SelectorTypeDTO.TIME,
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items,
        index = -1
    )

    data class DefaultDTO(
        @Json(name = "session_selector_group_hash") override val sessionSelectorGroupHash: String?,
        @Json(name = "items") override val items: List<ItemDTO<DefaultValueDTO>>,
    ) : SelectorLevelDTO<DefaultValueDTO>(
        type = SelectorTypeDTO.DEFAULT,
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items,
        index = -1
    )
}
