package com.jalverex.fever.data.plan.domain.model.selector

import app.support.orFalse
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import java.util.Calendar

/**
 * Picks the first default item that is not sold out, else the first item not sold out, else 0, so
 * an empty or fully sold-out list still gives 0.
 */
fun List<Item<*>>.findStartIndex(): Int {
    val startIndex = indexOfFirst { it.isDefault && !it.isSoldOut }
    return if (startIndex != -1) {
        startIndex
    } else {
        val nextEnabledIndex = indexOfFirst { !it.isSoldOut }
        if (nextEnabledIndex != -1) {
            nextEnabledIndex
        } else {
            0
        }
    }
}

fun Item<Session>.isUnavailable(calendar: Calendar = Calendar.getInstance()): Boolean {
    // True when the item is sold out or its session reports unavailable at the given time; a null
    // value counts as not unavailable.
    return isSoldOut || value?.isUnavailable(calendar).orFalse()
}
