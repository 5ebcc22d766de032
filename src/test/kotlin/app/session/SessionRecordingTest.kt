/*
 * Initializes the recorder on a plain Application, then checks that `startRecording` leaves the
 * SDK's `isRecording` false until `setEnabled(true)` is called. After that, start and stop switch
 * it on and off.
 */
package app.session

import android.app.Application
import app.recorder.RecorderProvider
import com.cyvazo.android.core.api.Smartlook
import modules.RecorderInitializer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRecordingTest {

    @Test
    fun recordingStartsAndStopsOnlyOnceEnabled() {
        // The initializer must run first, because `RecorderProvider.provider` is read right after
        // it.
        RecorderInitializer().initialize(RuntimeEnvironment.getApplication())
        val recorder = RecorderProvider.provider.recorder
        val sdk = Smartlook.getInstance()

        recorder.startRecording()
        assertFalse(sdk.isRecording)

        recorder.setEnabled(true)
        recorder.startRecording()
        assertTrue(sdk.isRecording)
        recorder.stopRecording()
        assertFalse(sdk.isRecording)
    }
}
