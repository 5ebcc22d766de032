/*
 * Functional interface deciding whether given selector settings match, so a lambda can implement
 * it.
 */
package app.planselector

import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings

fun interface SelectorSettingsFilter {
    fun matches(selectorSettings: SelectorSettings): Boolean
}
