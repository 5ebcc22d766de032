/*
 * Describes one choice in a selector level: a label, a typed value, an optional nested level and a
 * group hash.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class ItemDTO<T>(
    @Json(name = "default_label") val label: String?,
    @Json(name = "level") var level: SelectorLevelDTO<T>?,
    @Json(name = "value") val value: T?,
    @Json(name = "session_selector_group_hash") var sessionSelectorGroupHash: String?,
    var isDefault: Boolean = false,
    var isSoldOut: Boolean = false,
    var index: Int = 0
)
