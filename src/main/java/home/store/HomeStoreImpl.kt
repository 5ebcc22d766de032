/*
 * Single process-wide store built on three MutableSharedFlows with default settings, so none of
 * them replays or buffers values.
 */
package home.store

import event.StoreEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import payment.alternative.NativeDefaultValuesResponse
import request.StoreRequest

object HomeStoreImpl : HomeStore() {
    private val _events = MutableSharedFlow<StoreEvent>()
    private val events = _events.asSharedFlow()

    private val _requests: MutableSharedFlow<StoreRequest> = MutableSharedFlow<StoreRequest>()
    private val requests = _requests.asSharedFlow()

    private val _state = MutableSharedFlow<NativeDefaultValuesResponse>()
    override val state = _state.asSharedFlow()

    /**
     * With no collectors the emit returns at once and the event is lost; with collectors it
     * suspends until each one has taken it.
     */
    override suspend fun sendEvent(event: StoreEvent) {
        _events.emit(event)
    }

    override suspend fun sendRequest(request: StoreRequest) {
        _requests.emit(request)
    }

    /**
     * Counts attached collectors of the request flow, not queued requests: true while at least one
     * subscriber is listening.
     */
    override fun hasPendingRequests() = _requests.subscriptionCount.value > 0
}
