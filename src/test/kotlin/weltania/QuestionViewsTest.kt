/*
 * Exercises the booking question views under Robolectric. Each test builds a BookingQuestion
 * through the helper and hands it to a view with setBookingQuestion. It then drives the view's
 * inner text field, found by its id, and reads the outcome from the validation listener, isValid
 * or getAnswer. The last test calls the toDateRange extension on QuestionRange directly.
 */
package weltania

import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.ChoiceData
import com.jalverex.fever.weltania.data.model.QuestionFrequency
import com.jalverex.fever.weltania.data.model.QuestionRange
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import com.jalverex.fever.weltania.data.model.QuestionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weltania.ui.BaseQuestionView
import weltania.ui.ChoiceQuestionView
import weltania.ui.EmailQuestionView
import weltania.ui.toDateRange

@RunWith(RobolectricTestRunner::class)
@Config(application = TestFeverApplication::class)
class QuestionViewsTest {

    /**
     * Robolectric builds a new TestFeverApplication for each test, so the global Koin context is
     * stopped after each one.
     */
    @After
    fun tearDown() = stopKoin()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every question gets the same id, texts, PER_ORDER and PRE_BOOKING. Only the type varies, and
     * for choice questions, the rows.
     */
    private fun question(type: QuestionType, choicesData: List<ChoiceData>? = null) = BookingQuestion(
        id = "q1", label = "Label", message = "Message", type = type, choicesData = choicesData,
        frequency = QuestionFrequency.PER_ORDER, shownAt = QuestionShownAt.PRE_BOOKING,
    )

    /** A required e-mail question tells its listener on each keystroke whether the text holds an address. */
    @Test
    fun emailQuestionReportsValidityAndAnswersWithTheText() {
        val view = EmailQuestionView(context)
        val reported = mutableListOf<Boolean>()
        // The listener is set before the question. The two entries asserted below therefore also
        // show that setBookingQuestion itself reports nothing.
        view.setQuestionValidationListener(object : BaseQuestionView.ValidationListener {
            override fun onValidationChanged(isValid: Boolean) { reported += isValid }
        })
        view.setBookingQuestion(question(QuestionType.EMAIL))
        val field = view.findViewById<EditText>(R.id.edit_text)

        field.setText("not an address")
        field.setText("ana@example.com")

        assertEquals(listOf(false, true), reported)
        assertEquals(listOf("ana@example.com"), view.getAnswer()!!.answer)
    }

    /** A pick from the dropdown, filtered by the typed text, answers with that row's value, not the label shown. */
    @Test
    fun choiceQuestionAnswersWithThePickedValue() {
        val view = ChoiceQuestionView(context)
        view.setBookingQuestion(question(QuestionType.SINGLE_CHOICE, listOf(ChoiceData("es", "Spain"), ChoiceData("fr", "France"))))
        assertFalse(view.isValid())
        val field = view.findViewById<AutoCompleteTextView>(R.id.auto_complete_text)

        field.setText("Fra")
        // Of the two labels, only France matches "Fra", so the filtered adapter should hold one
        // row.
        awaitMain { field.adapter.count == 1 }
        assertEquals(1, field.adapter.count)
        // Calls the item listener directly for row 0, the France row, with a null parent and row
        // view, standing in for a tap.
        field.onItemClickListener.onItemClick(null, null, 0, 0L)

        assertTrue(view.isValid())
        assertEquals(listOf("fr"), view.getAnswer()!!.answer)
    }

    /** A date range is kept only when both bounds parse and the first is before the second. */
    @Test
    fun dateRangeNeedsTwoOrderedBounds() {
        val range = QuestionRange("2024-01-01", "2024-12-31").toDateRange()!!
        assertTrue(range.min.before(range.max))
        // Equal dates count as unordered, so a one-day range gives null.
        assertNull(QuestionRange("2024-01-01", "2024-01-01").toDateRange())
        assertNull(QuestionRange("2024-12-31", "2024-01-01").toDateRange())
        assertNull(QuestionRange("2024-01-01", "soon").toDateRange())
    }
}
