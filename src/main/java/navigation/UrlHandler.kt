package navigation

/**
 * A single-method contract that acts on a plan ID string.
 */
interface UrlHandler {
    fun handleUrl(topUpPlanId: String)
}
