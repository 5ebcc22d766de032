/*
 * Inflates the empty and error placeholder view from its generated binding, checks the title and
 * button texts that each view mode puts in, and checks that a click on the button reaches the
 * retry listener.
 */
package com.jalverex.shared_ui.common.view

import android.app.Application
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import app.binding.EmptyCaseViewBinding
import com.jalverex.fever.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyCaseViewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Inflated with a null parent and attachToRoot false, so the view stands alone. JUnit builds a
     * new test class object for each test, so each test gets a fresh view.
     */
    private val view = EmptyCaseViewBinding.inflate(LayoutInflater.from(app), null, false).emptyCaseView

    /**
     * Reads a child TextView by resource id. A Button is a TextView subclass, so this also reads
     * the button's label.
     */
    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The error mode that screens ask for shows the generic error, and retry reaches the screen. */
    @Test
    fun errorModeShowsTheGenericErrorAndRetries() {
        var retried = 0
        view.setViewMode(EmptyCaseView.ViewMode.ErrorType)
        view.setRetryButtonClickListener { retried++ }

        assertEquals(app.getString(R.string.error_case__generic__title), text(R.id.title))
        assertEquals(app.getString(R.string.error_case__generic__button), text(R.id.button))
        view.findViewById<Button>(R.id.button).performClick()
        assertEquals(1, retried)
    }

    /** The empty mode shows the no-data texts, not the error. */
    @Test
    fun emptyModeShowsTheNoDataTexts() {
        view.setViewMode(EmptyCaseView.ViewMode.Empty)

        assertEquals(app.getString(R.string.empty_case__feed__change_filter__title), text(R.id.title))
    }
}
