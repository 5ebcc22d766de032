/*
 * Drives the help center screen. On creation it records the help-center option with the resources
 * provider and loads at once, then maps each event to a SetupEvent published through state:
 * Loading emits a SetupState with the user name and language, Closed emits Finished and Idle emits
 * Started.
 */
package help.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import help.HelpOption
import helpresources.HelpResourcesProvider
import support.help.HelpCenterEvent
import support.help.SetupEvent

class HelpCenterViewModel constructor(
    private val featureHelpResourcesProvider: HelpResourcesProvider
) : ViewModel() {

    private val mutableState = MutableLiveData<SetupEvent>()
    val state: LiveData<SetupEvent> = mutableState

    init {
        featureHelpResourcesProvider.setHelpOption(HelpOption.HELP_CENTER)
        handleAction(HelpCenterEvent.Loading)
    }

    fun handleAction(action: HelpCenterEvent) {
        when (action) {
            is HelpCenterEvent.Closed -> mutableState.value = SetupEvent.Finished
            is HelpCenterEvent.Loading -> {
                // When the provider returns no help-center state, Loading emits nothing and state
                // keeps its previous value, which is empty on first load.
                featureHelpResourcesProvider.getHelpCenterState()?.let {
                    mutableState.value =
                        SetupEvent.SetupState(
                            it.userName,
                            it.language,
                        )
                }
            }
            is HelpCenterEvent.Idle -> mutableState.value = SetupEvent.Started
        }
    }
}
