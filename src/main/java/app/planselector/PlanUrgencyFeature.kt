/*
 * Exposes whether plan urgency is enabled as a read-only property.
 */
package app.planselector

interface PlanUrgencyFeature {
    val isEnabled: Boolean
}
