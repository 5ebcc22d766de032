/*
 * Provides a base fragment that shares one ChallengeViewModel with every fragment of its host
 * activity, observes its dialog state, records isChallenged in active, and passes each non-empty
 * state's outcome to the subclass's handleEvent. startRequest resets the dialog and screen state
 * and runs the action through PollWithMinimumDuration in the view model's scope, unless the dialog
 * state is already EmptyState. onStop posts the current outcome back as toChallengeState(true),
 * but only when the fragment stops for real. bindViewModel must run before startRequest, onStop or
 * setLoading, because viewModel is lateinit and reading it earlier throws.
 */
package com.garvatro.threedsobfuscation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.DialogState.EmptyState
import com.garvatro.threedsobfuscation.DialogState.FailureState
import com.garvatro.threedsobfuscation.DialogState.PendingState
import com.garvatro.threedsobfuscation.DialogState.SuccessState
import kotlinx.coroutines.launch
import com.garvatro.threedsobfuscation.CancelledState
import screenstate.ChallengeState

abstract class ThreeDsChallengeFragment : Fragment() {

    lateinit var viewModel: ChallengeViewModel
    var active = false

    fun bindViewModel() {
        // activity!! throws if the fragment is not attached, so call this only after attachment.
        viewModel = ViewModelProvider(activity!!).get(
                ChallengeViewModel::class.java
        ).also { vm ->
            observeLiveData(this, vm.dialogState) { state ->
                active = state.isChallenged
                when (state) {
                    is EmptyState -> {}
                    is SuccessState -> handleEvent(state.outcome)
                    is FailureState -> handleEvent(state.outcome)
                    is PendingState -> handleEvent(state.outcome)
                }
            }
        }
    }

    abstract fun handleEvent(result: ThreeDsResult)

    /**
     * Launches [action] in the view model scope, or only logs when the dialog state is already empty.
     */
    open fun startRequest(action: Action) {
        viewModel.let { vm ->
            when (vm.dialogState.value) {
                EmptyState -> ThreeDsLogger.instance.logMessage(
                        Application.IdcilIvg("") + vm.dialogState.value
                )
                else -> {
                    // Setting EmptyState at once, before launching, makes a repeat call only log
                    // until the dialog state changes again.
                    vm.dialogState.value = EmptyState
                    vm.screenState.value = ChallengeState()
                    // Dispatchers.Default is added last, so it replaces any dispatcher in uiScope
                    // and the work runs off the main thread.
                    vm.viewModelScope.launch(vm.uiScope + kotlinx.coroutines.Dispatchers.Default) {
                        PollWithMinimumDuration(vm, action)
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Skipped without an activity, on configuration changes and while removing.
        val wasChanging = activity?.isChangingConfigurations ?: true
        if (!wasChanging && !isRemoving) {
            viewModel.let { vm ->
                ThreeDsLogger.instance.logMessage(Application.IdcilIvg(""))
                // postValue lets this update be handed to the main thread later rather than set at
                // once.
                vm.dialogState.value?.let { state ->
                    vm.dialogState.postValue(state.outcome.toChallengeState(true))
                }
            }
        }
        super.onStop()
    }

    /**
     * Displays a loading state.
     *
     * @param loading `true` if loading.
     */
    open fun setLoading(loading: Boolean) {
        viewModel.screenState.value = if (loading) {
            ChallengeState()
        } else {
            CancelledState
        }
    }
}
