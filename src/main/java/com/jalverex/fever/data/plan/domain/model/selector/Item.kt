/*
 * Generic selector entry whose label and value are fixed at construction, while its level, group
 * hash, flags and index stay reassignable.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

/**
 * Java serialization only succeeds when the runtime value and level are themselves serializable.
 */
data class Item<T>(
    val label: String? = null,
    var level: SelectorLevel<T>? = null,
    val value: T? = null,
    var sessionSelectorGroupHash: String? = null,
    var isDefault: Boolean = false,
    var isSoldOut: Boolean = false,
    var index: Int = 0
) : Serializable
