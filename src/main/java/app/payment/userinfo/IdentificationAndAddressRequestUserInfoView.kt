/*
 * Draws the body of the user-info sheet for the step that UserInfoResolverState reports: that
 * step's form, above one full-width button whose label depends on the step. The forms come from
 * the state's identificationAndAddressState, so the view holds no state of its own.
 */
package app.payment.userinfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.AddressViewFactory
import app.ui.cta.CTAView
import com.jalverex.fever.R
import identification.IdentificationViewFactory

/**
 * The two steps of the user-info sheet: the country's identification form, then its address form.
 * The button submits the step shown; back goes to the previous step or cancels on the first.
 */
@Composable
fun IdentificationAndAddressRequestUserInfoView(resolverState: UserInfoResolverState) {
    val forms = resolverState.identificationAndAddressState
    // While this view is shown, system back goes to goBack instead of closing the sheet.
    BackHandler(onBack = resolverState::goBack)
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The label below reads getStep again from the same state, so the form and the button
        // always show the same step.
        when (resolverState.getStep()) {
            UserInfoResolverState.Step.IDENTIFICATION -> IdentificationViewFactory(forms.identificationState)
            UserInfoResolverState.Step.ADDRESS -> AddressViewFactory(forms.addressState)
        }
        CTAView(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth()
                .height(48.dp),
            text = stringResource(
                id = when (resolverState.getStep()) {
                    // The identification step only moves on; the address step is the last and
                    // completes the payment.
                    UserInfoResolverState.Step.IDENTIFICATION -> R.string.common__continue
                    UserInfoResolverState.Step.ADDRESS -> R.string.checkout__user_info_modal__complete_payment_btn
                }
            ),
            onClick = resolverState::submitStep,
        )
    }
}
