/*
 * Holds one Smartlook-backed recorder: initialize fetches the Smartlook instance, sets its project
 * key from the config and wraps it in SmartlookRecorder, which recorder then returns. Calling
 * initialize again replaces it.
 */
package app.recorder

import com.jalverex.recorder.exception.ModuleNotInitialisedException
import com.cyvazo.android.core.api.Smartlook
import app.session.SmartlookSessionController as SmartlookRecorder

/**
Provider used to initialize the Smartlook service
 */
internal object SmartlookRecorderProvider : RecorderProvider {

    private lateinit var smartlookInstance: Smartlook

    private var recorderInstance: RecorderApi? = null

    /**
     * Reading this before initialize throws ModuleNotInitialisedException.
     */
    override val recorder: RecorderApi
        get() = recorderInstance ?: throw ModuleNotInitialisedException()

    override fun initialize(configuration: RecorderConfig) {
        smartlookInstance = Smartlook.getInstance()
        smartlookInstance.preferences.projectKey = configuration.projectKey
        recorderInstance = SmartlookRecorder(smartlookInstance)
    }
}
