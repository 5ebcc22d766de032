/*
 * Holds the application-state flow that ForceUpdateActivity collects. As a lifecycle observer, it
 * switches recording on each start of its owner. Both dependencies default to shared providers but
 * can be passed in.
 */
package app.update

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.network.service.AppState
import app.recorder.RecorderApi
import app.recorder.RecorderProvider
import kotlinx.coroutines.flow.StateFlow
import network.NetworkComponent

open class ApplicationStateViewModel(
    val applicationState: StateFlow<AppState> = NetworkComponent.component.logger.applicationState(),
    private val recorder: RecorderApi = RecorderProvider.provider.recorder
) : ViewModel(), DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        when (owner) {
            is ForceUpdateActivity -> {
                // Only a ForceUpdateActivity reporting inForeground stops recording; every other
                // start begins it.
                if (owner.inForeground) {
                    recorder.stopRecording()
                } else {
                    recorder.startRecording()
                }
            }
            else -> recorder.startRecording()
        }
    }
}
