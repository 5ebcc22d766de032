/*
 * Two composables show a modal bottom sheet that collects extra user details for a payment method.
 * Each hands the result back to a suspended caller through a CancellableContinuation. Each
 * remembers a state holder whose onComplete copies the details onto a Card or CardInstallment and
 * resumes with success. Its onCancel resumes with a CancelledError result, and both callbacks then
 * hide the sheet in scope and call onDismiss. A direct sheet dismissal tracks a Close event,
 * resumes with CancelledError and calls onDismiss, and every resume is guarded by cont.isActive so
 * only the first outcome reaches the caller.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.payment.userinfo

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import bottomsheet.AppBottomSheet
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.feature.checkout.payment.domain.exception.CancelledError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import errors.toErrorResult
import userinfo.MexicoRequestUserInfoView
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import app.network.result.success
import androidx.compose.material3.rememberModalBottomSheetState
import analytics6.CardFormTrackingEvent

/**
 * Sheet for the identification and address flow: the resolver starts at the IDENTIFICATION step
 * and also receives the country, unlike the Mexico sheet.
 */
@Composable
fun IdentificationAndAddressRequestUserInfoSheet(
    paymentMethod: PaymentMethod,
    plan: Plan,
    country: String,
    scope: CoroutineScope,
    cont: CancellableContinuation<Result<PaymentMethod>>,
    trackingService: AnalyticsTracker,
    onDismiss: () -> Unit,
) {
    // The argument is skipPartiallyExpanded, so the sheet opens fully expanded with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(true)
    // Remembered once, so the callbacks keep the first paymentMethod, cont and scope, and the same
    // resolver survives recomposition while the user moves between steps.
    val state = remember {
        UserInfoResolverState(
            plan = plan,
            country = country,
            step = UserInfoResolverState.Step.IDENTIFICATION,
            trackingService = trackingService,
            onComplete = { userDetails ->
                if (cont.isActive) {
                    // Only card and installment payment methods can carry the collected user details
                    val completePaymentMethod = when (paymentMethod) {
                        is ProcessOutPaymentMethod.Card -> paymentMethod.copy(userDetails = userDetails)
                        is ProcessOutPaymentMethod.CardInstallment -> paymentMethod.copy(userDetails = userDetails)
                        else -> error("pm not supported")
                    }
                    // The caller is resumed before the sheet animates away; hide() suspends, so
                    // hiding and the onDismiss that follows run in a coroutine launched in scope.
                    cont.resume(completePaymentMethod.success())
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            },
            onCancel = {
                if (cont.isActive) {
                    // Same teardown as completion, but the caller receives a failure result
                    // instead of the payment method.
                    cont.resume(CancelledError().toErrorResult())
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            }
        )
    }
    // A user dismissal tracks, resumes cont with a CancelledError failure if it is still active,
    // and calls onDismiss.
    AppBottomSheet(
        title = stringResource(R.string.checkout__user_info_modal__title),
        sheetState = sheetState,
        onDismiss = {
            trackingService.trackAction(
                event = CardFormTrackingEvent.Close(state.getStep(), it, plan)
            )
            if (cont.isActive) {
                // Unlike onCancel, this path does not call sheetState.hide(), and it calls
                // onDismiss even when cont was already resumed by an earlier completion or cancel.
                cont.resume(CancelledError().toErrorResult())
            }
            onDismiss()
        },
        content = {
            IdentificationAndAddressRequestUserInfoView(
                resolverState = state,
            )
        }
    )
}

/**
 * Mexico variant: takes no country and delegates the form to CheckoutForm, with the same resume
 * and teardown rules as the sheet above.
 */
@Composable
fun MexicoRequestUserInfoSheet(
    paymentMethod: PaymentMethod,
    plan: Plan,
    scope: CoroutineScope,
    cont: CancellableContinuation<Result<PaymentMethod>>,
    trackingService: AnalyticsTracker,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(true)
    // Remembered once, so onComplete and onCancel keep the first paymentMethod and cont for the
    // sheet's lifetime.
    val form = remember {
        CheckoutForm(
            plan = plan,
            onComplete = { userDetails ->
                if (cont.isActive) {
                    // Only card and installment payment methods can carry the collected user details
                    val completePaymentMethod = when (paymentMethod) {
                        is ProcessOutPaymentMethod.Card -> paymentMethod.copy(userDetails = userDetails)
                        is ProcessOutPaymentMethod.CardInstallment -> paymentMethod.copy(userDetails = userDetails)
                        else -> error("pm not supported")
                    }
                    cont.resume(completePaymentMethod.success())
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            },
            onCancel = {
                if (cont.isActive) {
                    cont.resume(CancelledError().toErrorResult())
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            },
            trackingService = trackingService,
        )
    }
    AppBottomSheet(
        title = stringResource(R.string.checkout__user_info_modal__title),
        sheetState = sheetState,
        onDismiss = {
            trackingService.trackAction(
                event = CardFormTrackingEvent.Close(null, it, plan)
            )
            if (cont.isActive) {
                // Guarded so a dismissal after onComplete or onCancel has already resumed cont
                // does not resume it a second time.
                cont.resume(CancelledError().toErrorResult())
            }
            onDismiss()
        },
        content = {
            MexicoRequestUserInfoView(
                state = form,
            )
        }
    )
}
