/*
 * Holds a mutable, serializable validation flag and an optional error message.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

data class RuleChecker(var hasValidatedRules: Boolean = true, var errorMessage: String? = null) : Serializable {
    /**
     * Builds a fresh instance, so later changes to either object leave the other unchanged.
     */
    fun duplicate(): RuleChecker = RuleChecker(hasValidatedRules, errorMessage)

    fun markValidated() {
        hasValidatedRules = true
        errorMessage = null
    }
}
