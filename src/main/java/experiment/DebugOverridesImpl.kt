/*
 * Backs DebugOverrides with a FeatureStore taken from Koin's root scope by default, passing each
 * get, set and clear straight through by key.
 */
package experiment

import app.control.Toggle as FeatureToggle
import app.preferences.FeatureStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * The default argument needs Koin started before construction; passing a FeatureStore skips that
 * lookup.
 */
@OptIn(KoinInternalApi::class)
class DebugOverridesImpl(
    private val experimentPreferences: FeatureStore =
        GlobalContext.get().scopeRegistry.rootScope.get(FeatureStore::class),
) : DebugOverrides {

    override fun getOverride(key: String) = experimentPreferences.getFeatureOverride(key)

    override val overriddenFeatures = mutableSetOf<FeatureToggle>()

    override fun setOverride(featureKey: String, enabled: Boolean) {
        experimentPreferences.setFeatureOverride(featureKey, enabled)
    }

    override fun clearOverride(key: String) {
        experimentPreferences.removeFeatureOverride(key)
    }
}
