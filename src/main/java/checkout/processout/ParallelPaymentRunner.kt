package checkout.processout

import app.network.result.Result
import app.threeds2.ProcessOutPaymentRepository
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * ParallelPaymentRunner - Runs the payment token operations in async blocks of the given scope.
 *
 * The operations run one after the other:
 * 1. Resolves a payment token via eligibility
 * 2. Creates a payment token via ProcessOut
 */
internal class ParallelPaymentRunner(
    private val processOutCheckout: ProcessOutCheckout,
    private val cartId: String,
    private val cardPaymentMethod: ProcessOutPaymentMethod.Card,
    private val isCaptchaRequired: Boolean,
    private val processOutPaymentRepository: ProcessOutPaymentRepository
) : suspend (CoroutineScope) -> Pair<Result<String>, String> {
    /**
     * Executes both token operations, awaiting each before the next starts.
     *
     * @param scope The coroutine scope to use for the operations
     * @return Pair of the token creation result and the payment token string
     */
    override suspend operator fun invoke(scope: CoroutineScope): Pair<Result<String>, String> {
        // Each async block is awaited at once, so the eligibility token is resolved before
        // creation starts; the two calls never overlap.
        val secondToken = scope.async {
            processOutCheckout.resolveToken(
                processOutToken = cartId,
                paymentMethod = cardPaymentMethod,
                isCaptchaRequired = isCaptchaRequired
            )
        }.await()

        // Starts only after the eligibility call returns, because the await on the previous block
        // suspends until then.
        val tokenResult = scope.async {
            processOutCheckout.createPaymentToken(
                processOutPaymentRepository,
                cardPaymentMethod,
                isCaptchaRequired
            )
        }.await()

        // The pair is ordered as creation result first and eligibility token second, which is the
        // reverse of the call order above.
        return Pair(tokenResult, secondToken)
    }
}
