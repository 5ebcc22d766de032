/*
 * Contract for a store that accepts events and requests through suspending sends and publishes
 * NativeDefaultValuesResponse values as a shared state stream.
 */
package home.store

import event.StoreEvent
import kotlinx.coroutines.flow.SharedFlow
import payment.alternative.NativeDefaultValuesResponse
import request.StoreRequest

abstract class HomeStore {
    abstract val state: SharedFlow<NativeDefaultValuesResponse>

    abstract suspend fun sendEvent(event: StoreEvent)

    abstract suspend fun sendRequest(request: StoreRequest)

    abstract fun hasPendingRequests(): Boolean
}
