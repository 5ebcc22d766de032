/*
 * Books a cart without a payment step. It builds a free-booking body from the session referral,
 * the fetched user's email, the seating data and the current payment attempt ID, then sends it
 * through the purchase-flow data source. If the booking fails, it reports the error to the
 * checkout tracking listener. book is the entry point, and submitBook sends the request with
 * BookResultTracker attached as the failure callback.
 */
package app.booking2

import booking.BookingRepository
import datasource.PurchaseFlowDataSource as ShoppingCartService
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import org.koin.core.context.GlobalContext
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.onFailure
import session.SessionPreferences
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import city2.CityRepository as UserRepository

/**
 * Each default comes from Koin's global context, so Koin must be started before this class is
 * built with any argument left out.
 */
class PurchaseBookingService(
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val userRepository: UserRepository = GlobalContext.get().get(),
    private val purchaseFlowRepository: ShoppingCartService = GlobalContext.get().get(),
    private val checkoutTrackingManager: PaymentEventListener = GlobalContext.get().get()
) : BookingRepository {

    override suspend fun book(
        planId: String,
        productId: String,
        cartId: String,
        seatingData: SeatingDataDTO?
    ): Result<BookResponseDTO> {
        // When getOrNull yields no user, it returns an error result before any booking call is
        // made.
        val user = userRepository.fetchCityList().getOrNull() ?: return Result.Error("User not found")

        val bookFreeBodyDTO = FreeBookBodyDTO(
            referral = appPreferences.referral,
            email = user.email,
            seatingData = seatingData,
            paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(
                paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()
            )
        )

        return submitBook(planId, productId, cartId, bookFreeBodyDTO)
    }


    private suspend fun submitBook(
        planId: String,
        productId: String,
        cartId: String,
        freeBookBodyDTO: FreeBookBodyDTO
    ): Result<BookResponseDTO> {
        val bookFree = purchaseFlowRepository.bookFree(
            cartId = cartId,
            body = freeBookBodyDTO
        )
        // Returns whatever onFailure gives back, with a BookResultTracker carrying this booking's
        // IDs passed as its error callback.
        return bookFree.onFailure(BookResultTracker(planId, productId, cartId))
    }

    /**
     * Implements the function type that onFailure expects, so a single instance both holds the IDs
     * and serves as the callback. Being inner lets it reach checkoutTrackingManager.
     */
    private inner class BookResultTracker(
        private val planId: String,
        private val productId: String,
        private val cartId: String,
    ) : (Result.Error<BookResponseDTO>) -> Unit {
        fun trackBookResult(result: Result.Error<BookResponseDTO>) {
            checkoutTrackingManager.onRequestErrorDetails(
                result.exception,
                BookingStage.BOOK,
                planId,
                productId,
                cartId,
                null
            )
        }

        override fun invoke(result: Result.Error<BookResponseDTO>) {
            trackBookResult(result)
        }

    }
}
