/*
 * Exposes one read-only boolean telling whether a feature is switched on.
 */
package app.planselector

interface FeatureFlag {
    val isEnabled: Boolean
}
