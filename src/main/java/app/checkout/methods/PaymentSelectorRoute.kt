/*
 * Defines the two navigation destinations of the payment selection flow, each giving a route
 * string and a factory for the composable a nav host shows. The selector gets its view model from
 * Koin, with the shared PaymentSelectorParams as the injection parameter. Choosing to add a card
 * moves to the add-card route, carrying the chosen gateway as a serialized DTO. The add-card
 * destination reads that DTO back and turns it into a PaymentGateway. It shows the card form only
 * for Stripe and ProcessOut, and sends selection and card events out through caller callbacks.
 */
package app.checkout.methods

import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import app.payment.mapping.toGateway
import app.payment.mapping.toGatewayDto
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.payment.GatewayDetails
import checkout2.PaymentMethod2 as PaymentMethod
import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod as StoredPaymentMethod

internal sealed class PaymentSelectorRoute {

    abstract val route: String

    data object PaymentSelectorScreenRoute : PaymentSelectorRoute() {

        override val route: String = "payment_selector_route"

        /**
         * Choosing a saved method is forwarded unchanged to onPaymentMethodSelected; only adding a
         * method is handled here.
         */
        fun content(
            params: PaymentSelectorParams,
            navController: NavController,
            onPaymentMethodSelected: (StoredPaymentMethod) -> Unit,
        ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            val viewModel: PaymentMethodsViewModel = koinViewModel(
                parameters = { parametersOf(params) },
            )
            PaymentSelectorScreen(
                params = params,
                onAddNewPaymentMethod = { type, gateway ->
                    when (type) {
                        is PaymentMethod.Card -> {
                            // The gateway goes as a DTO under the literal key payment_gateway,
                            // which must stay equal to GATEWAY_ARGUMENT for the add-card
                            // destination to find it. Any type other than Card throws
                            // IllegalArgumentException.
                            navController.navigate(
                                route = AddNewCardScreenRoute.route,
                                extras = bundleOf(
                                    "payment_gateway" to gateway.toGatewayDto()
                                )
                            )
                        }

                        else -> throw IllegalArgumentException("Unsupported payment method type: $type")
                    }
                },
                onPaymentMethodSelected = onPaymentMethodSelected,
                viewModel = viewModel,
            )
        }
    }

    data object AddNewCardScreenRoute : PaymentSelectorRoute() {
        override val route: String = "add_new_card_route"

        /**
         * If the entry has no arguments or toGateway yields null, requireNotNull throws
         * IllegalArgumentException with its message. A missing or mistyped bundle value fails
         * earlier with ClassCastException from getGatewayArgument.
         */
        fun content(
            params: PaymentSelectorParams,
            onAddedNewCard: (CardEvent) -> Unit,
        ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
            val paymentMethodGateway = requireNotNull(
                entry.arguments?.getGatewayArgument()?.toGateway()
            ) { "Payment gateway not provided" }

            when (paymentMethodGateway) {
                is PaymentGateway.Stripe,
                is PaymentGateway.ProcessOut -> {
                    // Only Stripe and ProcessOut reach the card form; each other gateway listed
                    // below throws. The form reuses the selector's cart, currency and plan
                    // country.
                    addNewCardScreen(
                        params = AddNewCardParams(
                            cartId = params.cartId,
                            currency = params.currency,
                            planCountry = params.planCountry,
                            gateway = paymentMethodGateway,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        onAddedNewCard = onAddedNewCard,
                    )
                }

                is PaymentGateway.Braintree,
                is PaymentGateway.Free,
                is PaymentGateway.Jalvenex,
                is PaymentGateway.PayU,
                is PaymentGateway.PhonePe -> throw IllegalArgumentException(
                    "Unsupported payment gateway: $paymentMethodGateway"
                )
            }
        }

        /**
         * On API 33 and above the typed lookup returns null for a missing or mismatched value;
         * below it, the untyped value is kept only if it is GatewayDetails. Either null becomes
         * ClassCastException, so this never returns null.
         */
        private fun Bundle.getGatewayArgument(): GatewayDetails =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    GATEWAY_ARGUMENT,
                    GatewayDetails::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                val serializable = getSerializable(GATEWAY_ARGUMENT)
                if (serializable is GatewayDetails) {
                    serializable
                } else {
                    null
                }
            } ?: throw ClassCastException("Error obtaining the serializable value")
    }

    companion object {
        /**
         * Private to the companion but readable by the nested route objects.
         */
        private const val GATEWAY_ARGUMENT: String = "payment_gateway"
    }
}
