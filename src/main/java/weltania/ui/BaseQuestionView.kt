/*
 * Abstract FrameLayout base for booking-question views that splits binding into two steps:
 * setBookingQuestion calls bindLabels and then bindAnswer, so a subclass can store the question in
 * bindLabels before bindAnswer reads it. Subclasses supply the answer, the validity check and the
 * listener wiring, and report validity through ValidationListener.
 */
package weltania.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

abstract class BaseQuestionView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), QuestionView {

    abstract override fun getAnswer(): BookingQuestionAnswer?

    interface ValidationListener {
        fun onValidationChanged(isValid: Boolean)
    }

    abstract override fun setQuestionValidationListener(listener: ValidationListener)

    override fun setBookingQuestion(bookingQuestion: BookingQuestion) {
        bindLabels(bookingQuestion)
        bindAnswer(bookingQuestion)
    }
    protected abstract fun bindLabels(data: BookingQuestion)
    protected abstract fun bindAnswer(data: BookingQuestion)
}
