/*
 * Shows a country-specific user-info bottom sheet inside a payment fragment and suspends until
 * that sheet resumes the coroutine with a Result<PaymentMethod>. resolve records a card-form show
 * event first and then hands off to showView. showView places Compose content into the fragment's
 * payment selector ComposeView and passes the continuation to the chosen sheet.
 */
package app.payment.userinfo

import analytics.AnalyticsTracker
import analytics6.CardFormTrackingEvent
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.network.result.Result
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.theme.CalendarSurface

class RequestUserInfoResolver(
    private val trackingService: AnalyticsTracker,
) {

    private suspend fun showView(
        fragment: Fragment,
        paymentMethod: PaymentMethod,
        plan: Plan,
        country: String,
    ): Result<PaymentMethod> = suspendCancellableCoroutine { continuation ->
        fragment
            .view
            ?.findViewById<ComposeView>(R.id.payment_selector_compose_content)
            ?.also {
                // Ties disposal of the composition to the fragment view's lifecycle, so destroying
                // that view tears down the sheet.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                it.setContent {
                    CalendarSurface {

                        // This scope is cancelled when the composition leaves, and it is handed to
                        // the sheet for its own coroutine work.
                        val scope = rememberCoroutineScope()

                        // The country code picks the sheet: "MX" uses the Mexico sheet, "AR" and
                        // "BR" share the identification-and-address sheet, and any other code
                        // throws IllegalStateException during composition.
                        when (country) {
                            "MX" -> {
                                MexicoRequestUserInfoSheet(
                                    paymentMethod = paymentMethod,
                                    plan = plan,
                                    scope = scope,
                                    cont = continuation,
                                    trackingService = trackingService,
                                ) {
                                    // When the sheet invokes this lambda, the ComposeView's
                                    // content is replaced with nothing, which removes the sheet
                                    // from the screen.
                                    it.setContent {}
                                }
                            }

                            "AR", "BR" -> {
                                IdentificationAndAddressRequestUserInfoSheet(
                                    paymentMethod = paymentMethod,
                                    plan = plan,
                                    country = country,
                                    scope = scope,
                                    cont = continuation,
                                    trackingService = trackingService,
                                ) {
                                    it.setContent {}
                                }
                            }

                            else -> error("country not supported")
                        }
                    }
                }
            }
    }

    suspend fun resolve(
        fragment: Fragment,
        paymentMethod: PaymentMethod,
        plan: Plan,
        country: String,
    ): Result<PaymentMethod> {
        // The show event is sent before the sheet is composed, so it is recorded even if no sheet
        // appears.
        trackingService.trackAction(CardFormTrackingEvent.Show(plan))
        return showView(fragment, paymentMethod, plan, country)
    }
}
