/*
 * Contract for question views: label refresh, validation, answer extraction, binding a question
 * and registering a validation listener.
 */
package weltania.ui

import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

interface QuestionView {
    fun refreshLabels()
    fun isValid(): Boolean
    fun getAnswer(): BookingQuestionAnswer?
    fun setBookingQuestion(question: BookingQuestion)
    fun setQuestionValidationListener(listener: BaseQuestionView.ValidationListener)
}
