/*
 * Draws a bordered dropdown field whose content and click behaviour follow the state it is given:
 * a small spinner, a tappable retry text, or the chosen option's text. Every branch shares one
 * frame and the same inner padding, so the field keeps its outline as the state changes.
 */
package dropdown

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import androidx.compose.ui.res.stringResource
import ui.theme.IgniteTheme

/**
 * A field that opens a list of options: a spinner while they load; on a failure a retry text that
 * calls [onErrorClick]; else the chosen option's text, which calls [onClick] while enabled.
 */
@Composable
fun FeverDropDown(
    state: DropDownState,
    onErrorClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = IgniteTheme.colors
    // The border goes on the caller's modifier before clickable and padding, so the tap area
    // covers the whole bordered box and the 12dp padding sits inside the outline.
    val frame = modifier.border(1.dp, colors.border, RoundedCornerShape(8.dp))
    when (state) {
        DropDownState.LoadingState -> Box(frame.padding(12.dp)) {
            CircularProgressIndicator(Modifier.size(20.dp), color = colors.primary)
        }
        DropDownState.ErrorState -> Box(frame.clickable(onClick = onErrorClick).padding(12.dp)) {
            Text(stringResource(R.string.dropdown_retry), color = colors.textError, style = IgniteTheme.typography.body)
        }
        is DropDownState.SuccessState -> Box(frame.clickable(enabled = state.isEnabled, onClick = onClick).padding(12.dp)) {
            // While disabled, the text stays but is drawn in the disabled colour, and clickable
            // with enabled false drops taps.
            Text(
                state.text,
                color = if (state.isEnabled) colors.textPrimary else colors.textDisabled,
                style = IgniteTheme.typography.body,
            )
        }
    }
}
