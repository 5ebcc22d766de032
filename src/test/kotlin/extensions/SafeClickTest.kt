package extensions

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeClickTest {

    /** The transfer buttons' safe click: a double tap runs the action once; a tap after the interval runs it again. */
    @Test
    fun doubleTapRunsOnceAndALaterTapRunsAgain() {
        val button = View(RuntimeEnvironment.getApplication())
        var runs = 0
        button.setOnSafeClickListener { runs++ }

        button.performClick()
        button.performClick()
        assertEquals(1, runs)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DEFAULT_DEBOUNCE_MILLIS))
        button.performClick()
        assertEquals(2, runs)
    }
}
