package checkout.terms.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.purchase.PurchaseTermsUiState

/**
 * The purchase terms: a checkbox the buyer ticks to accept them, beside their text, shown in the
 * error colour while [PurchaseTermsUiState.isError] is set. Tapping the text calls [onInfoClick].
 */
@Composable
fun PurchaseTerms(
    state: PurchaseTermsUiState,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onInfoClick: () -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = state.isChecked, onCheckedChange = onCheckedChange)
        Text(
            text = state.text,
            color = if (state.isError) MaterialTheme.colorScheme.error else Color.Unspecified,
            modifier = Modifier.clickable(onClick = onInfoClick),
        )
    }
}
