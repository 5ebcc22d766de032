/*
 * Draws the bottom of a card entry form as a centered column with even spacing: a lock icon beside
 * a secure-payment message, a full-width 48dp save button, and a centered authorization notice
 * under it. The caller supplies the button's state and click handler, and the composable keeps no
 * state of its own. The two private helpers only show fixed resource images and text, so nothing
 * they draw depends on the arguments passed in.
 */
package app.checkout.cardform

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.cta.CTAView
import app.ui.cta.CtaState
import ui.theme.IgniteTheme

@Composable
fun CardInputFormBottomView(
    saveButtonState: CtaState,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(Res.dimens.card_form_spacing)),
        modifier = modifier
    ) {
        SecurePaymentView(modifier = Modifier.fillMaxWidth())
        // The saveButtonState value goes straight to CTAView, so CTAView decides how the button
        // looks and responds in each state.
        CTAView(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            text = stringResource(Res.string.save_payment_method_cta),
            state = saveButtonState,
            onClick = onSaveClick
        )
        AuthorizePaymentView(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun SecurePaymentView(modifier: Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(Res.dimens.spacing16)),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The empty contentDescription gives the icon no spoken label of its own, and the text
        // beside it carries the message.
        Image(
            painter = painterResource(Res.image.lock_icon),
            contentDescription = "",
        )
        Text(
            text = stringResource(Res.string.secure_payment_message),
            style = IgniteTheme.typography.body,
            color = colorResource(Res.color.gray),
        )
    }
}

@Composable
private fun AuthorizePaymentView(modifier: Modifier) {
    // The caller passes fillMaxWidth, so TextAlign.Center centers each line across the full column
    // width.
    Text(
        text = stringResource(Res.string.validation_authorize_payment_text),
        color = colorResource(Res.color.blue),
        textAlign = TextAlign.Center,
        modifier = modifier,
        style = IgniteTheme.typography.caption,
    )
}
