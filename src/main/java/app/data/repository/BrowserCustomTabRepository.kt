/*
 * Decides whether the browser-based login flow may start by reading a preference flag, the custom
 * tab checker, the SeamlessLogin feature flag and that flag's manufacturer config. Each
 * constructor default is resolved from the Koin GlobalContext or a component factory, so a
 * no-argument construction needs Koin started first. The result is recomputed on every call and
 * nothing is cached.
 */
package app.data.repository

import browser.ChromeCustomTabChecker
import config.ConfigResponse
import experiment.ExperimentManager
import app.exchange.FeatureFlag
import injection.ChromeCustomTabComponent
import kotlinx.coroutines.withContext
import login.SessionValidator
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.tags.CoroutineContextTag as DispatcherKey
import app.tags.DeviceManufacturerQualifier as ManufacturerKey
import app.tags.NamedTagL as PrefsStoreKey
import kotlin.coroutines.CoroutineContext

/**
 * Checks that the session was not already set from the browser, that custom tabs are available,
 * that the experiment is enabled and that the device manufacturer is not excluded
 */
class BrowserCustomTabRepository(
    private val feverPreferences: PrefsStore = GlobalContext.get()
        .get<PrefsStore>(PrefsStoreKey),
    private val dispatcher: CoroutineContext =
        GlobalContext.get()
            .get<CoroutineContext>(DispatcherKey),
    private val chromeCustomTabChecker: ChromeCustomTabChecker =
        ChromeCustomTabComponent.create().chromeCustomTabChecker(),
    private val experimentManager: ExperimentManager =
        GlobalContext.get()
            .get<ExperimentManager>(),
    private val manufacturer: String =
        GlobalContext.get()
            .get<String>(ManufacturerKey),
) : SessionValidator{
    /**
     * All reads run on the injected context. The result is true only when the flag is unset, tabs
     * are available, the experiment is on and the manufacturer is allowed.
     */
    override suspend fun isSessionValid(): Boolean =
        withContext(dispatcher) {
            val isSessionSetFromBrowser =
                feverPreferences.getBoolean(PrefKey.IS_SESSION_SET_FROM_BROWSER)
            val isTabAvailable = chromeCustomTabChecker.isAvailable
            val isExperimentEnabled = experimentManager.isFeatureEnabled(FeatureFlag.SeamlessLogin)
            // The first three values are read eagerly, but && short-circuits, so the exclusion
            // config is read only when the other three checks pass.
            return@withContext !isSessionSetFromBrowser &&
                isTabAvailable &&
                isExperimentEnabled &&
                isManufacturerAllowed()
        }

    // Manufacturers listed under "excludes" in the experiment config are not allowed
    private fun isManufacturerAllowed(): Boolean {
        val manufacturerExclusionList = experimentManager.getFeatureVariable(
            FeatureFlag.SeamlessLogin,
            FeatureFlag.SeamlessLogin.Configs.SeamlessLoginManufacturers,
        ) as? ConfigResponse
        // When the variable is absent or not a ConfigResponse, `as?` yields null, the let body is
        // skipped and the manufacturer is allowed.
        manufacturerExclusionList?.let {
            // Null params are treated as an empty map, and a missing "excludes" key gives an empty
            // list, so nothing is excluded.
            val excludesList = (it.params ?: emptyMap()).getOrDefault(
                "excludes",
                emptyList<String>(),
            ) as List<String>
            val list = excludesList.map { it.lowercase() }
            // Matching ignores case: with excludes ["ABC"] and manufacturer "abc", both become
            // "abc" and the device is rejected.
            return (!list.contains(manufacturer.lowercase()))
        }
        return true
    }
}
