/*
 * Shows one error line: a small alert icon followed by the given message, both in the error
 * colour, inside a row padded 4dp horizontally and 2dp vertically with 10dp between icon and text.
 */
package dallanor.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import ui.theme.IgniteTheme
import resources.R

@Composable
fun CreditCardErrorMessage(
    errorMessage: String
) {
    Row(
        modifier = Modifier.padding(4.dp, 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's content description is the fixed text Alert, whatever message is shown beside
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_alert),
            contentDescription = "Alert",
            modifier = Modifier.size(14.dp),
            tint = colorResource(R.color.error)
        )
        Text(
            text = errorMessage,
            color = colorResource(R.color.error),
            style = IgniteTheme.typography.caption
        )
    }
}
