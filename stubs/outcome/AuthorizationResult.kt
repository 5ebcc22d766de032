// Stand-in for PayU's Android SDK (the outcome of its payment authorization page), which is not served.
package outcome

sealed class AuthorizationResult {
    /** The page sent the user back to the app; [checkBookResponse] is the link it sent them to. */
    class Success(val checkBookResponse: String) : AuthorizationResult()

    sealed class Failure : AuthorizationResult() {
        object Cancelled : Failure()
        class Error(val cause: Throwable?) : Failure()
    }
}
