/*
 * Adapts the toBookSummary extension into a suspending function value that turns each
 * BookResponseDTO into a BookResult.
 */
package payment.checkout

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import checkout2.BookResult
import purchaseflow.mapping.toBookSummary

internal class MapBookResponseSuspend : suspend (BookResponseDTO) -> BookResult {
    override suspend operator fun invoke(dto: BookResponseDTO): BookResult = dto.toBookSummary()
}
