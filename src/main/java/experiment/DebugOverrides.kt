/*
 * Declares reading, setting and clearing boolean feature overrides keyed by string, plus a set of
 * overridden toggles.
 */
package experiment

import app.control.Toggle as FeatureToggle

interface DebugOverrides {
    val overriddenFeatures: Set<FeatureToggle>

    fun getOverride(key: String): Boolean?

    fun setOverride(featureKey: String, enabled: Boolean)

    fun clearOverride(key: String)
}
