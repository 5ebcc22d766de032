/*
 * Sends analytics events to FeverTrackerApi without blocking the caller. Each trackEvent call
 * starts a coroutine in the held scope, which builds a FeverTrackerBody and posts it. When no
 * arguments are given, the API and the coroutine context are fetched from the ServiceLocator root
 * scope.
 */
package tracker

import com.jalverex.fever.core.tracker.model.fever.FeverTrackerBody
import com.jalverex.fever.core.tracker.services.repository.FeverTrackerApi
import app.ticket.mapper.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tags.CoroutineContextTag as CoroutineQualifier
import kotlin.coroutines.CoroutineContext

class EventTrackerImpl(
    private val api: FeverTrackerApi = ServiceLocator.application.scopes.root.get(FeverTrackerApi::class, null, null),
    private val scope: CoroutineScope = CoroutineScope(
        ServiceLocator.application.scopes.root.get(CoroutineContext::class, CoroutineQualifier, null)
    )
) : EventTracker {

    override fun trackEvent(eventName: String, eventProperties: Map<String, Any?>) {
        // launch returns at once, so the caller never sees the post's outcome and events may
        // arrive out of call order.
        scope.launch {
            val body = FeverTrackerBody(eventName, eventProperties)
            try {
                api.postEvent(body)
            } catch (e: Exception) {
                // Tracking failures are ignored.
            }
        }
    }
}
