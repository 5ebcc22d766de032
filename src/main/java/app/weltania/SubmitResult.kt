package app.weltania

/**
 * What submitting the booking questions form ends in, as the questions view model posts it.
 */
sealed class SubmitResult {
    /** The model lacks the cart or order the questions belong to, so there is nothing to ask. */
    object NoQuestions : SubmitResult()

    /** Submit was pressed with no answers at all. */
    object Empty : SubmitResult()

    data class Error(val message: String?) : SubmitResult()

    data class Success(val answersGroupId: String?) : SubmitResult()
}
