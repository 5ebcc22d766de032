/*
 * Holds mutable rule-check state for a session behind the RuleChecker interface: whether rules
 * passed, an optional error message and a sold-out flag. The defaults mean passing, no error and
 * not sold out, reset restores them, and copy builds a new instance with the same three values.
 */
package com.jalverex.fever.data.plan.domain.model.selector.session

import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker

import java.io.Serializable

class SessionRuleChecker(
    override var hasValidatedRules: Boolean = true,
    override var errorMessage: String? = null,
    override var isSoldOut: Boolean = false
) : Serializable, RuleChecker {

    override fun copy(): RuleChecker {
        return SessionRuleChecker(hasValidatedRules, errorMessage, isSoldOut)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRuleChecker) return false

        if (hasValidatedRules != other.hasValidatedRules) return false
        if (errorMessage != other.errorMessage) return false
        if (isSoldOut != other.isSoldOut) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals on the same three fields; for example true, null, false gives 1, then
        // 31*1+0 = 31, then 31*31+0 = 961.
        var result = if (hasValidatedRules) 1 else 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (if (isSoldOut) 1 else 0)
        return result
    }

    override fun reset() {
        hasValidatedRules = true
        errorMessage = null
        isSoldOut = false
    }

    override fun toString(): String {
        return "SessionRuleChecker(hasValidatedRules=$hasValidatedRules, errorMessage=$errorMessage, isSoldOut=$isSoldOut)"
    }
}
