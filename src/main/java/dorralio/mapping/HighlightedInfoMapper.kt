/*
 * Pairs title and subtitle with the mapped wallet preview; the arguments are positional, so their
 * order must match HighlightedDorraLio.
 */
package dorralio.mapping

import app.dorralio.HighlightedDorraLio
import com.jalverex.fever.dorralio.data.model.HighlightedDorraLioInfoDTO

fun HighlightedDorraLioInfoDTO.toHighlightedInfo() =
    HighlightedDorraLio(
        title,
        subtitle,
        walletPreview.toDorraLioPreview()
    )
