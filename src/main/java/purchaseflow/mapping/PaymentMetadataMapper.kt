/*
 * Maps checkout payment metadata to its request DTO, keeping only the attempt id.
 */
package purchaseflow.mapping

import checkout2.PaymentMetadata
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO

fun PaymentMetadata.toPaymentMetadata() =
    BookBodyDTO.PaymentMetadataDTO(paymentAttemptId = paymentAttemptId)
