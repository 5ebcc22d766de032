package com.jalverex.fever.data.plan.data.model.selector

import dq0.g_2

/**
 * Only the annotated fields come from the wire; isDefault, isSoldOut and index keep their defaults
 * until set after parsing.
 */
data class ItemDTO<T>(
    @g_2(name = "default_label") val label: String?,
    @g_2(name = "level") var level: SelectorLevelDTO<T>?,
    @g_2(name = "value") val value: T?,
    @g_2(name = "session_selector_group_hash") var sessionSelectorGroupHash: String?,
    var isDefault: Boolean = false,
    var isSoldOut: Boolean = false,
    var index: Int = 0
)
