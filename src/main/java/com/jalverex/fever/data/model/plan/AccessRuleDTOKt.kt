@file:JvmName("AccessRuleDTOKt")

package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.plan.domain.model.plan.AccessRule

/**
 * Matching ignores case, so "CARD_BRAND" also maps; any other type returns null and brands are
 * dropped.
 */
internal fun AccessRuleDTO.toAccessRule(): AccessRule? {
    // Only card_brand rules map to an AccessRule
    return when (type.lowercase()) {
        "card_brand" -> AccessRule(title, message)
        else -> null
    }
}
