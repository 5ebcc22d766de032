/*
 * Maps each refund status onto the domain status of the same name.
 */
package dorralio.mapping

import app.dorralio.RefundStatus
import com.jalverex.fever.dorralio.data.model.DorraLioRefundStatusDTO

/**
 * The when has no else branch, so adding a DTO status stops compilation until a mapping is added
 * here.
 */
fun DorraLioRefundStatusDTO.toRefundStatus() =
    when (this) {
        DorraLioRefundStatusDTO.PRE_REFUND -> RefundStatus.PRE_REFUND
        DorraLioRefundStatusDTO.ACTIVE -> RefundStatus.ACTIVE
        DorraLioRefundStatusDTO.EXPIRED -> RefundStatus.EXPIRED
    }
