/*
 * Models six question actions as a sealed hierarchy, so a when over QuestionAction can be checked
 * exhaustively; every case carries an Int position.
 */
package app.booking.summary

import com.jalverex.fever.weltania.data.model.BookingQuestion

sealed class QuestionAction {
    data class LoadTextType(val question: BookingQuestion, val position: Int) : QuestionAction()
    data class LoadEmailType(val question: BookingQuestion, val position: Int) : QuestionAction()
    data class LoadPhoneType(val question: BookingQuestion, val position: Int) : QuestionAction()
    data class LoadSingleChoice(val question: BookingQuestion, val position: Int) : QuestionAction()
    /**
     * The only action without a BookingQuestion; it holds just the position.
     */
    data class CreateGroupSection(val position: Int) : QuestionAction()
    data class LoadDateType(val question: BookingQuestion, val position: Int) : QuestionAction()
}
