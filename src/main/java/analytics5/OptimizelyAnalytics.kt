/*
 * Forwards app analytics to Optimizely. trackEvent stores email and city facts in a shared
 * attribute map. trackAction sends named events through a lazily created user context, with those
 * attributes merged into each event's super properties. getServiceProperties hands out that same
 * map.
 */
package analytics5

import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.NamedEvent
import analytics.events.ToggleableEvent
import analytics4.AnalyticsEvent
import com.optimizely.ab.OptimizelyUserContext
import device.DeviceUtils
import com.optimizely.ab.android.sdk.OptimizelyManager
import org.koin.core.context.GlobalContext

class OptimizelyAnalytics(
    private var optimizelyManager: OptimizelyManager =
        GlobalContext.get().get(),
    private val deviceUtils: DeviceUtils =
        GlobalContext.get().get(),
) : AnalyticsTracker {

    /**
     * The user context is built on first use and tied to the device id read at that moment. Later
     * changes to the manager or device id do not rebuild it.
     */
    private val optimizelyClient: Lazy<OptimizelyUserContext?> = lazy {
        optimizelyManager.optimizely.createUserContext(deviceUtils.getDeviceId())
    }
    /**
     * This map is mutated in place, and getServiceProperties returns this same instance, so
     * callers see later updates.
     */
    private val userAttributes: MutableMap<String, Any> = mutableMapOf()
    private val provider = TrackerName.OPTIMIZELY

    override val name: TrackerName
        get() = provider

    override fun trackEvent(event: ToggleableEvent) {
        super.trackEvent(event)
        when (event.payload) {
            AnalyticsEvent.EMAIL -> {
                // A missing or non-String value becomes null, which makes the stored flag false.
                val emailCheck = event.superProperties["EMAIL"] as? String
                userAttributes["is_fever_email"] = isCompanyEmail(emailCheck)
            }

            AnalyticsEvent.UPDATE_CITY -> {
                val cityCode =
                    event.superProperties["UPDATE_CITY"] as? String ?: ""
                userAttributes["city_code"] = cityCode
            }

            else -> {}
        }
    }

    override fun getServiceProperties(service: TrackerName): MutableMap<String, Any> =
        userAttributes

    override fun trackAction(event: NamedEvent) {
        val attributes: Map<String, Any?> = event.superProperties.withUserAttributes()
        val eventName = event.eventName
        // When the user context is null, the event is not sent.
        getOptimizelyClient()?.trackEvent(eventName, attributes)
    }

    /**
     * The event map is copied first, so it stays untouched. putAll runs last, so on a shared key
     * such as city_code the stored user attribute replaces the event's value.
     */
    private fun Map<String, Any?>.withUserAttributes(): Map<String, Any?> =
        this.toMutableMap().apply {
            putAll(userAttributes)
        }

    private fun getOptimizelyClient(): OptimizelyUserContext? =
        optimizelyClient.value

    private fun isCompanyEmail(email: String?): Boolean = email?.endsWith("@events.example") ?: false

    companion object
}
