/*
 * Draws a wallet's card: a rounded box in the wallet's primary colour, with every text, loader and
 * divider in its secondary colour. The caller supplies the loading and error flags and
 * DorraLioSectionsInfo. The top-ups area shows exactly one of four states, and the action rows
 * always follow it. SectionRow lays out each top-up and each action as icon, label and trailing
 * content.
 */
package dorralio.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.refund.DorraLioSectionsInfo
import app.ui.image.ImageBlock
import com.jalverex.fever.R

/**
 * The wallet's top-ups (its money and products, each with its amount) and its actions (check the
 * transactions, request a refund) in the wallet's colours. While the wallet loads, or when it failed
 * with nothing loaded, a loader or a retry stands in for the top-ups.
 */
@Composable
fun DorraLioSections(
    isLoading: Boolean,
    isError: Boolean,
    sections: DorraLioSectionsInfo,
    onRetry: () -> Unit,
) {
    // The secondary colour is used for text, the loader, the retry text and the dividers, so all
    // of them contrast with the primary background.
    val textColor = Color(sections.secondaryColor)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(sections.primaryColor), RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.virtual_wallet__detail__top_ups_section),
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2
        )
        // Balances that have already loaded stay on screen during a reload or after a failed
        // refresh. For example, with isLoading true and balanceData non-null, this when falls
        // through to the rows.
        val balances = sections.balanceData
        when {
            // The order matters. Loading and error are checked before emptiness, so the empty text
            // never shows before data has arrived.
            isLoading && balances == null -> CircularProgressIndicator(Modifier.padding(8.dp), color = textColor)
            isError && balances == null -> Text(
                text = stringResource(R.string.generic__try_again),
                modifier = Modifier.clickable(onClick = onRetry).padding(vertical = 8.dp),
                color = textColor
            )
            // The empty check comes before the rows. If balanceData is null while not loading, not
            // failed and not empty, the else branch draws nothing.
            sections.isBalanceEmpty -> Text(
                text = stringResource(R.string.virtual_wallet__detail__empty_text),
                modifier = Modifier.padding(vertical = 8.dp),
                color = textColor
            )
            else -> balances?.forEach { balance ->
                SectionRow(balance.iconRes, balance.remoteIconUrl, balance.name, textColor) {
                    Text(text = balance.amount, color = textColor, fontWeight = FontWeight.Bold)
                }
            }
        }
        // A divider at half alpha comes before every action, the first one included, which
        // separates the actions from the top-ups.
        sections.actionsData?.forEach { action ->
            Divider(color = textColor.copy(alpha = 0.5f))
            // The whole row is the click target. Actions have no trailing content.
            SectionRow(action.iconRes, null, action.text, textColor, Modifier.clickable(onClick = action.onAction)) {}
        }
    }
}

/**
 * A remote icon URL, when present, wins over the local icon resource. Actions always use the
 * resource.
 */
@Composable
private fun SectionRow(
    iconRes: Int,
    iconUrl: String?,
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    end: @Composable () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (iconUrl != null) {
            ImageBlock(url = iconUrl, modifier = Modifier.size(24.dp))
        } else {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        // The weight takes the free width, which pushes the trailing content to the row's end.
        Text(text = text, modifier = Modifier.weight(1f).padding(horizontal = 12.dp), color = textColor)
        end()
    }
}
