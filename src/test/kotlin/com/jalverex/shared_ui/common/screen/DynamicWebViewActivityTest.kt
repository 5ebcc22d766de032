/*
 * Checks, under Robolectric with a plain Application, that the web screen's static start builds an
 * intent for the screen that carries the page URL and title as string extras and adds the new-task
 * flag, since it is called with an application context rather than an activity.
 */
package com.jalverex.shared_ui.common.screen

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicWebViewActivityTest {

    /** Started from a non-activity context, the web screen gets its URL and title and a task of its own. */
    @Test
    fun startFromApplicationOpensThePageInANewTask() {
        val app = RuntimeEnvironment.getApplication()
        DynamicWebViewActivity.start(app, "https://localhost/terms", "Terms")

        // Robolectric records started activities on the application's shadow instead of launching
        // them, and nextStartedActivity takes the most recent one.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://localhost/terms", started.getStringExtra("extra_url"))
        assertEquals("Terms", started.getStringExtra("extra_title"))
        // Masking with the flag keeps only its bit, so any non-zero result means the flag is set,
        // whatever other flags the intent has.
        assertNotEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
