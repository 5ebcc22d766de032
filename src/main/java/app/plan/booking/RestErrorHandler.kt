package app.plan.booking

import com.jalverex.network.exceptions.RestException

/**
 * Cancels the cart and shows the user error of a REST exception.
 */
internal class RestErrorHandler(
    private val viewModel: PurchaseFlowViewModel,
) : suspend (RestException?) -> Unit {
    /**
     * A null exception is still forwarded, so the cart is cancelled even without a user error.
     */
    override suspend fun invoke(e: RestException?) {
        viewModel.cancelCartAndShowError(e?.getUserError())
    }
}
