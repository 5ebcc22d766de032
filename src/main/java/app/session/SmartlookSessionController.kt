/*
 * Wraps the smartlook instance behind RecorderApi and gates start and stop on a local flag that
 * starts false. Recording calls do nothing until setEnabled(true), while identify applies
 * regardless.
 */
package app.session

import app.recorder.RecorderApi
import com.cyvazo.android.core.api.Smartlook

class SmartlookSessionController internal constructor(
    private val smartlook: Smartlook,
) : RecorderApi {
    val isEnabled: Boolean
        get() = enabled

    private var enabled: Boolean = false

    override fun identify(userId: String) {
        smartlook.user.identifier = userId
    }

    override fun startRecording() {
        if (isEnabled) {
            smartlook.start()
        }
    }

    override fun stopRecording() {
        if (isEnabled) smartlook.stop()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
