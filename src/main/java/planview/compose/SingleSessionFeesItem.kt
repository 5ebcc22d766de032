/*
 * Draws the fee lines of a single session's price breakdown: a per-ticket fee and a
 * per-transaction fee. Each line appears only when that fee is present and is formatted with its
 * own locale and currency. Both lines use the same fee text resource and the small body style.
 * When highlighted, the ticket line uses the highlighted text color and the transaction line uses
 * the highlighted secondary color; unhighlighted, both use the default text color. Each line
 * carries its own test tag so tests can find it separately.
 */
package planview.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.actions.StringResources
import app.support.PriceToFormat
import app.support.formatCurrency
import ui.theme.IgniteTheme

@Composable
internal fun SingleSessionFeesItem(
    feePerTicket: PriceToFormat?,
    feePerTransaction: PriceToFormat?,
    isHighlighted: Boolean,
) {
    // Nothing is drawn when neither fee is present
    if (feePerTicket != null || feePerTransaction != null) {
        // The padding sits on the column, so even a single fee line gets the full 16 dp horizontal
        // and 8 dp vertical inset.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, a ticket fee with a null transaction fee gives one line tagged
            // TicketFee and nothing below it.
            if (feePerTicket != null) {
                Text(
                    text = stringResource(
                        StringResources.eventview_pricebreakdown_feeprice,
                        feePerTicket.price.formatCurrency(feePerTicket.locale, feePerTicket.currency),
                    ),
                    modifier = Modifier.testTag(FeesItemTestTag.TicketFee.tag),
                    color = if (isHighlighted) {
                        IgniteTheme.colors.highlightedText
                    } else {
                        IgniteTheme.colors.defaultText()
                    },
                    style = IgniteTheme.typography.bodySmall,
                )
            }
            if (feePerTransaction != null) {
                Text(
                    text = stringResource(
                        StringResources.eventview_pricebreakdown_feeprice,
                        feePerTransaction.price.formatCurrency(feePerTransaction.locale, feePerTransaction.currency),
                    ),
                    modifier = Modifier.testTag(FeesItemTestTag.TransactionFee.tag),
                    color = if (isHighlighted) {
                        IgniteTheme.colors.highlightedSecondaryText
                    } else {
                        IgniteTheme.colors.defaultText()
                    },
                    style = IgniteTheme.typography.bodySmall,
                )
            }
        }
    }
}
