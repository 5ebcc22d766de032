/*
 * Shows a session's surcharge as one line of currency-formatted text, only when a price breakdown
 * is required and the rate is nonzero, using the theme accent colour for unavailable items.
 */
package planview.multisession

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.support.formatCurrency
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import planview.R
import ui.theme.IgniteTheme

@Composable
internal fun MultiSessionSurcharge(
    item: Item<Session>,
    session: Session,
    textStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    testTag: String,
) {
    // A rate of exactly 0f hides the label, but any other value, negative included, is shown; when
    // hidden nothing is emitted, so the test tag is absent.
    if (session.hasRequiredPriceBreakdown && session.surchargeRate != 0f) {
        Text(
            text = stringResource(
                R.string.session_surcharge,
                formatCurrency(session.surchargeRate, currency = session.currency),
            ),
            style = textStyle,
            modifier = modifier.testTag(testTag),
            color = if (item.isUnavailable()) {
                // An unavailable item overrides the caller's colour.
                IgniteTheme.colors.accent
            } else {
                color
            },
        )
    }
}
