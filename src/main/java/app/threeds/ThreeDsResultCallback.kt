package app.threeds

/**
 * Receives the outcome of a flow started with [ThreeDsController.startWithResultCallback].
 */
fun interface ThreeDsResultCallback {
    /**
     * Called when the 3DS authentication flow completes.
     * @param result the result status
     * @param error ErrorType instance, or null
     * @param rawResult Map of transaction details
     */
    fun onResult(result: String?, error: ThreeDsErrorType?, rawResult: Map<String, Any>?)
}
