/*
 * Decides feature flags, flag variables and experiment variations for one user through the
 * Optimizely client, using a stored user id or the device id and a shared attribute map. Each flag
 * check first reads the flag's own JSON config for excluded versions, a minimum version and
 * allowed plans, and only then asks Optimizely. Once the Optimizely manager reports ready,
 * initialize fills in the 10_percent and is_first_launch attributes. It then registers one
 * listener that reports each served decision to analytics and the web view configurator.
 */
package experiment2

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TrackerName
import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.control.Variable.ValueType
import app.control.VariableOptions
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import app.preferences.FeatureStore
import config.ConfigResponse
import app.support.isNewerThan
import app.tags.NamedTagL as PreferencesQualifier
import app.tracking4.WebViewConfigurator
import com.optimizely.ab.config.Variation
import experiment.ExperimentManager
import analytics.events3.UserType
import analytics.events3.ExperimentStartedEvents
import analytics.events3.ExperimentActivationEvents
import analytics.events3.ExperimentEvent
import logging.LogPriority
import logging.Logger
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/**
 * This class handles A/B tests performed using Optimizely
 */
class FeatureFlagService(
    private val optimizelyManager: OptimizelyManager = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val loggerBridge: WebViewConfigurator = GlobalContext.get().get(),
    private val experimentResources: ExperimentResources = GlobalContext.get().get(),
    private val experimentPreferences: FeatureStore = GlobalContext.get().get(),
    private val feverPreferences: PrefsStore = GlobalContext.get().get(PreferencesQualifier),
    private val logger: Logger = GlobalContext.get().get()
) : ExperimentManager {

    /**
     * Mutable attribute map sent with every Optimizely call; the defaults are added in init, and
     * two entries are overwritten by initialize.
     */
    private val attributes: MutableMap<String, Any> = trackingService.getServiceProperties(TrackerName.OPTIMIZELY)
    /**
     * Optimizely user id: the saved current user id, or the device id when none is stored. It is
     * read once, at construction.
     */
    private var whiteListId = feverPreferences.getString(PrefKey.CURRENT_USER_ID_KEY)
            ?: experimentResources.deviceId

    /**
     * Fetched from the manager on each access instead of being kept in a field.
     */
    private val optimizely: OptimizelyClient
        get() = optimizelyManager.optimizely

    /**
     * Defaults go in before waiting for readiness, so calls made before initialize still send
     * every attribute.
     */
    init {
        setupDefaultAttributes()
        optimizelyManager.whenReady(GlobalContext.get().get<Context>(), null) {
            initialize()
        }
    }

    private fun setupDefaultAttributes() {
        attributes.putAll(mapOf(
            "10_percent" to true,
            "is_first_launch" to true,
            "client_language" to experimentResources.language,
            "android_app_version" to experimentResources.versionName,
            "android_app_version_code" to experimentResources.versionCode,
            "is_fever_email" to false
        ))
    }

    private fun isVersionSupported(featureKey: Toggle): Boolean {
        // A missing value or one of another type becomes null, which leaves the flag unrestricted
        // by this check.
        val config: ConfigResponse? = getFeatureVariable(featureKey, VariableOptions) as? ConfigResponse

        val minSupportedVersion: String? = config?.params?.get("min_supported_version") as String?

        return if (minSupportedVersion == null) {
            true
        } else {
            // The b1 marker is removed before comparing. For example, versionName 4.10.0b1 is
            // compared as 4.10.0, so with min_supported_version 4.11.0 the flag is off if 4.11.0
            // isNewerThan 4.10.0.
            !minSupportedVersion.isNewerThan(experimentResources.versionName.replace("b1", ""))
        }
    }

    private fun isPlanAllowed(featureKey: Toggle, planId: String): Boolean {
        val config: ConfigResponse? = getFeatureVariable(featureKey, VariableOptions) as? ConfigResponse

        // A missing or empty plan_ids list allows every plan; otherwise planId must match an entry
        // exactly.
        val whiteListPlanIds = config?.params?.get("plan_ids") as List<String>? ?: emptyList()
        return whiteListPlanIds.isEmpty() || whiteListPlanIds.contains(planId)
    }

    private fun isNotUnsupportedVersion(featureKey: Toggle): Boolean {
        val config: ConfigResponse? = getFeatureVariable(featureKey, VariableOptions) as? ConfigResponse
        val unsupportedVersions = config?.params?.get("unsupported_versions") as List<String>? ?: emptyList()
        // Unlike the minimum-version check, this compares the raw versionName, with any b1 marker
        // still in it.
        return !unsupportedVersions.contains(experimentResources.versionName)
    }

    override fun isFeatureEnabled(featureKey: Toggle, planId: String?): Boolean {
        // The gates run in this order, and each one reads the flag's config again. Any failing
        // gate returns false without asking Optimizely for the flag itself, and a null planId
        // skips the plan gate.
        if (!isNotUnsupportedVersion(featureKey)) return false
        if (!isVersionSupported(featureKey)) return false
        if (planId != null && !isPlanAllowed(featureKey, planId)) return false

        // When the client is not valid, the Toggle's own isActive value is used as the local
        // default.
        val isFeatureEnabled = if (optimizely.isValid)
            optimizely.isFeatureEnabled(featureKey.title, whiteListId, attributes)
        else featureKey.isActive

        logger.log("optimizelyWhiteListId: $whiteListId; isFeatureEnabled: ${featureKey.title}  ->  $isFeatureEnabled", LogPriority.DEBUG)
        return isFeatureEnabled
    }

    override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? {
        // The variable's type selects the typed getter. This when has no else branch, so it must
        // cover every ValueType.
        return when (featureVariable.isVisible()) {
            ValueType.Integer -> optimizely.getInteger(
                featureKey.title,
                featureVariable.title,
                whiteListId,
                attributes
            )
            ValueType.Boolean -> optimizely.getBoolean(
                featureKey.title,
                featureVariable.title,
                whiteListId,
                attributes
            )
            ValueType.Double -> optimizely.getDouble(
                featureKey.title,
                featureVariable.title,
                whiteListId,
                attributes
            )
            ValueType.String -> optimizely.getString(
                featureKey.title,
                featureVariable.title,
                whiteListId,
                attributes
            )
            ValueType.JSON -> optimizely.getJson(
                featureKey.title,
                featureVariable.title,
                whiteListId,
                attributes
            )
        }
    }

    override fun getExperimentVariation(experimentKey: Control): String {
        val variationForExperiment: Variation? = optimizely.getVariation(experimentKey.title, whiteListId, attributes)
        logger.log("optimizelyWhiteListId: $whiteListId; variationForExperiment: ${experimentKey.title}  ->  $variationForExperiment", LogPriority.DEBUG)
        // When this user gets no variation, the experiment's kind is returned as the fallback key.
        return variationForExperiment?.key ?: experimentKey.kind
    }

    fun initialize() {
        // This is evaluated while 10_percent still holds its default true, and the result then
        // replaces that attribute for all later calls.
        val isFeaturedNotification = isFeatureEnabled(UserType.TenPercentAndroidUser)
        attributes["10_percent"] = isFeaturedNotification

        attributes["is_first_launch"] = experimentPreferences.isFirstLaunch()
        // The stored value is copied into the attributes before being set to false, so this run
        // still reports it.
        experimentPreferences.setFirstLaunch(false)

        // Optimizely A/B testing code
        optimizely.notificationCenter?.clearAllNotificationListeners()
        // Existing listeners are cleared first, so repeated initialize calls leave a single
        // listener. Decisions made earlier in this method happen before it exists. Each served
        // decision is recorded under a name prefixed with [Optimizely], as a property, an event
        // and an action. The raw keys then go to a second action and to the web view configurator.
        optimizely.addFeatureNotificationListener { _, feature, variation ->
            val featureName = "[Optimizely] $feature"
            trackingService.addProperty(ExperimentEvent.OptimizelyActivate(featureName, variation))
            trackingService.trackEvent(ExperimentActivationEvents.ExperimentActivated(featureName, variation))
            trackingService.trackAction(ExperimentStartedEvents.ExperimentStarted(featureName, variation))
            trackingService.trackAction(ExperimentStartedEvents.OptimizelyExperimentStartedEvent(feature, variation))
            loggerBridge.trackFeature(feature, variation)
        }
    }

    companion object
}
