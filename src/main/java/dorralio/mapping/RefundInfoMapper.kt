/*
 * Maps refund info; requestedAt is parsed only when present, so a null timestamp stays null and
 * never reaches parseIsoToDate.
 */
package dorralio.mapping

import app.context.parseIsoToDate
import app.dorralio.DorraLioRefundInfo
import com.jalverex.fever.dorralio.data.model.DorraLioRefundInfoDTO

fun DorraLioRefundInfoDTO.toRefundInfo() =
    DorraLioRefundInfo(
        status = status.toRefundStatus(),
        requestedAt = requestedAt?.let { parseIsoToDate(it) },
        message = message,
        url = url,
    )
