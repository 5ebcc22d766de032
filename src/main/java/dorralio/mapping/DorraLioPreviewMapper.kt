package dorralio.mapping

import app.context.parseIsoToDate
import app.dorralio.DorraLioPreview
import com.jalverex.fever.dorralio.data.model.DorraLioPreviewDTO

/**
 * Unlike the full wallet mapping, code is optional here and there is no balance or action. The
 * backgroundImage field appears only in the preview.
 */
fun DorraLioPreviewDTO.toDorraLioPreview() =
    DorraLioPreview(
        id = id,
        name = name,
        thumbnailUrl = thumbnailUrl,
        primaryColor = primaryColor,
        textColor = textColor,
        expirationDate = parseIsoToDate(expiration),
        code = code?.toDorraLioCode(),
        backgroundImage = backgroundImage,
        isRefundable = isRefundable,
        medium = medium.toDorraLioMedium()
    )
