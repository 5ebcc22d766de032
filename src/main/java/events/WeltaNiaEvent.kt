package events

/**
 * What the booking questions screens (the web form and the native form) report to the screen that
 * hosts them, which turns it into the screen's result.
 */
sealed class WeltaNiaEvent {
    /** The model lacks the cart or order the questions belong to, so there is nothing to ask. */
    object NoQuestions : WeltaNiaEvent()

    /** Submit was pressed with no answers at all. */
    object Empty : WeltaNiaEvent()

    object Dismissed : WeltaNiaEvent()

    /** The answers were sent; the group id is the answers' group when the form has one. */
    data class ActionSucceeded(val answersGroupId: String?) : WeltaNiaEvent()

    object Cancelled : WeltaNiaEvent()

    object WebViewClosed : WeltaNiaEvent()

    data class ShowError(val message: String?) : WeltaNiaEvent()
}
