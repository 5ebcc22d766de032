/*
 * Checks a set of permission providers, keeps each source's grant result in one map, and turns
 * that map into observable UI, action and flow states. checkPermissions loads the providers in
 * viewModelScope and queries each one, while setPermissionResult records a single later result.
 * Both write the shared map, push it through _permissionResultsLive and recompute the flow state,
 * and the two mediators derive their values from that same LiveData. checkPermissions must run
 * before any result reaches an observed actions stream, since that path reads the late-initialised
 * provider list.
 */
package app.invite.permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import component.AppComponent
import kotlinx.coroutines.launch
import permission.provider.PermissionProvider
import permission.provider.PermissionSource

class PermissionsViewModel(
    private val permissionHandlerRepository: PermissionHandlerRepository =
        AppComponent.get().permissionHandlerRepository,
    private val trackingService: AnalyticsTracker =
        ServiceLocator.inject().application.getRoot().get(),
    val eventSource: ShareSource = ShareSource.INVITE_CONTACTS
): ViewModel() {

    private val _permissionState = MutableLiveData<PermissionState>()
    val permissionStateLive: LiveData<PermissionState> get() = _permissionState

    private val _flowState = MutableLiveData<FlowState>()

    private val _uiState = MediatorLiveData<UiState>()
    val uiStateLive: LiveData<UiState> get() = _uiState

    private val _actions = MediatorLiveData<PermissionAction>()
    val actionsLive: LiveData<PermissionAction> get() = _actions

    /**
     * Assigned only in checkPermissions; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionHandlers: List<PermissionProvider>
    /**
     * Posted by reference, so every emission carries this same instance holding all results so
     * far.
     */
    private val permissionResults = mutableMapOf<PermissionSource, Boolean>()
    private val _permissionResultsLive = MutableLiveData<Map<PermissionSource, Boolean>>()

    init {
        // Start observing permission changes
        observePermissionChanges()
        observeAllGranted()
    }

    private fun observeAllGranted() {
        // An empty map has no false value, so it maps to AllGranted.
        _uiState.addSource(_permissionResultsLive) { state ->
            if (state.values.any { it == false }) {
                _uiState.value = UiState.NotAllGranted
            } else {
                _uiState.value = UiState.AllGranted
            }
        }
    }

    private fun observePermissionChanges() {
        _actions.addSource(_permissionResultsLive) { resultsMap ->
            for ((source, granted) in resultsMap) {
                // Results whose source has no loaded provider produce no action.
                val provider = permissionHandlers.firstOrNull { it.source == source } ?: continue
                if (granted) {
                    _actions.value = PermissionAction.Granted(provider)
                } else {
                    _actions.value = PermissionAction.Denied(provider)
                }
            }
        }
    }

    private fun updateFlowState() {
        when {
            // For {A=false, B=true}: a false value is present, so the banner view is logged, and a
            // true value is present, so the state becomes SomeGranted; an empty map yields
            // AllGranted.
            !permissionResults.containsValue(false) -> {
                _flowState.value = FlowState.AllGranted
            }
            else -> {
                trackingService.trackAction(
                    AnalyticsEvent.ConnectContactsBannerView(eventSource)
                )
                if (permissionResults.containsValue(true)) {
                    _flowState.value = FlowState.SomeGranted
                } else {
                    _flowState.value = FlowState.NoneGranted
                }
            }
        }
    }

    fun checkPermissions() {
        viewModelScope.launch {
            permissionHandlers = permissionHandlerRepository.getHandlers()
            permissionHandlers.forEach { handler ->
                val granted = handler.hasPermission()
                permissionResults[handler.source] = handler.hasPermission()
                // Posted after every handler, so observers see the map grow one entry at a time.
                _permissionResultsLive.value = permissionResults
                _permissionState.value = PermissionState(
                    handler.source, granted
                )
            }
            // Runs once, after all handlers have been checked.
            updateFlowState()
        }
    }

    fun setPermissionResult(permissionType: PermissionSource, granted: Boolean) {
        permissionResults[permissionType] = granted
        _permissionResultsLive.value = permissionResults
        _permissionState.value = PermissionState(permissionType, granted)
        updateFlowState()
    }
}
