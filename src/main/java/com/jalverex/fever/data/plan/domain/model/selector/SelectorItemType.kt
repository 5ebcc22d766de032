/*
 * Serializable record pairing a type string with min and max bounds and a failure message.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

data class SelectorItemType(val type: String, val min: Int, val max: Int, val messageOnFailure: String) :
    Serializable
