/*
 * Defines a test of whether a selector type can be selected for a plan ID.
 */
package plan.checks

import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType

interface SessionSelectorCheck {
    fun isSessionSelectable(sessionSelectorType: SessionSelectorType, planId: String): Boolean
}
