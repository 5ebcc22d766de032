/*
 * Declares one suspending booking call that takes plan, product and cart identifiers plus optional
 * seating data and returns a wrapped booking response.
 */
package booking

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO

/**
 * Contract for booking data operations.
 */
interface BookingRepository {
    suspend fun book(
        planId: String,
        productId: String,
        cartId: String,
        seatingData: SeatingDataDTO?
    ): Result<BookResponseDTO>
}
