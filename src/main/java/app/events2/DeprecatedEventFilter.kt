/*
 * Removes deprecated analytics events, and deprecated parameters of other events, using rules
 * parsed from the deprecatedEventsJson of the fetched app settings. enable sets the enabled flag
 * and then loads the rules; filterEvents and filterParameters do nothing until that flag is set.
 * Each top-level key of the JSON names an event, which either joins deprecatedEvents or gets a
 * DeprecatedParamRule listing the keys to drop. Throwables are handed to FensaTix.reportCrash
 * instead of reaching the caller.
 */
package app.events2

import androidx.annotation.RestrictTo
import app.fensatix.FensaTix
import appevents.AppEvent
import core.AnalyticsSdk
import org.json.JSONObject
import settings.FeatureGate
import settings.FetchedAppSettings
import settings.FetchedAppSettingsManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    /**
     * Pairs an event name with the parameter keys to drop from it; deprecatedParams is a var so
     * the parsed list can replace the empty starting list.
     */
    class DeprecatedParamRule(
        val eventName: String,
        deprecateParams: List<String>
    ) {
        var deprecatedParams: List<String> = deprecateParams
    }

    private val deprecatedRules = mutableListOf<DeprecatedParamRule>()
    private val deprecatedEvents: MutableSet<String> = HashSet<String>()

    private var enabled = false

    @JvmStatic
    fun enable() {
        if (FensaTix.isIgnored(DeprecatedEventFilter::class.java)) return
        try {
            // The flag is set before loading, so filtering is on even when the settings are
            // missing or empty and no rules load.
            enabled = true
            loadDeprecatedRules()
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    private fun loadDeprecatedRules() {
        if (FensaTix.isIgnored(this)) {
            return
        }
        try {
            val appSettings: FetchedAppSettings? =
                FetchedAppSettingsManager.getAppSettings(AnalyticsSdk.applicationId(), false)
            if (appSettings == null) {
                return
            }
            val eventJSONString: String? = appSettings.deprecatedEventsJson
            if (eventJSONString == null || eventJSONString.isEmpty()) {
                return
            }
            val eventsJSON = JSONObject(eventJSONString)
            // Parameter rules are rebuilt on each load, while deprecatedEvents is only added to.
            deprecatedRules.clear()
            val keys = eventsJSON.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val eventObject = eventsJSON.getJSONObject(eventName)
                if (eventObject != null) {
                    // For example
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
                    // deprecatedEvents and a rule dropping x from b; a missing flag reads as
                    // false.
                    if (eventObject.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val deprecatedParamsJSON = eventObject.optJSONArray("deprecated_param")
                        var deprecatedParams: List<String> = mutableListOf()
                        val rule = DeprecatedParamRule(eventName, deprecatedParams)
                        if (deprecatedParamsJSON != null) {
                            deprecatedParams = FeatureGate.toStringList(deprecatedParamsJSON)
                            rule.deprecatedParams = deprecatedParams
                        }
                        deprecatedRules.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
            // Malformed settings leave the current rules in place
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, this)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (FensaTix.isIgnored(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // Looping over copies lets keys be removed from parameters mid-loop and keeps the rule
            // loop off the live list.
            val paramKeys = ArrayList(parameters.keys)
            val validRules = ArrayList(deprecatedRules)
            for (rule in validRules) {
                // Several rules may share an event name, and each matching one is applied.
                if (rule.eventName != eventName) {
                    continue
                }
                for (paramKey in paramKeys) {
                    if (rule.deprecatedParams.contains(paramKey)) {
                        parameters.remove(paramKey)
                    }
                }
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (FensaTix.isIgnored(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids the ConcurrentModificationException a removal
            // inside a for-loop would raise.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event: AppEvent = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, DeprecatedEventFilter::class.java)
        }
    }
}
