/*
 * Contract for deciding whether a given question model should be shown.
 */
package questions

import app.booking3.WeltaNia

interface QuestionVisibilityPolicy {
    fun shouldShowQuestion(model: WeltaNia): Boolean
}
