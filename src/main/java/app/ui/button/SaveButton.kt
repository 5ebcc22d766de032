package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.cta.CTAView
import app.ui.cta.CtaState
import com.jalverex.fever.R

/** The save button of a payment method form (app.almevo.input.AlmeVoInputScreen): the CTA with the save label. */
@Composable
fun SaveButton(state: CtaState, onClick: () -> Unit) {
    CTAView(text = stringResource(R.string.save_payment_method_cta), state = state, onClick = onClick)
}
