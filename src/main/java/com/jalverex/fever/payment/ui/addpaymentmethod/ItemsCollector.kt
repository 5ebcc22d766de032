/*
 * Handles a loaded list of gateway groups. It stores the card and PayPal gateways on the view
 * model and maps the groups to payment options for the booking's cart, purchase and country. It
 * then tracks those options and publishes them as UI content.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod

import app.payment.mapping.findCardType
import app.payment.tokenization.GatewayGroup

// Maps the loaded gateway groups to payment options and publishes them as UI content.
internal class ItemsCollector(
    private val viewModel: AddPaymentMethodViewModel
) : suspend (List<GatewayGroup>) -> Unit {

    override suspend fun invoke(items: List<GatewayGroup>) {
        viewModel.cardGateway = viewModel.findCardGateway(items)
        viewModel.paypalGateway = viewModel.findPaypalGateway(items)

        val paymentMethods = viewModel.paymentDescriptorToUiMapper.createPaymentMethodOptions(
            paymentMethodDescriptors = items,
            cartId = viewModel.bookingInfo.shoppingCart.cartId,
            planId = viewModel.bookingInfo.purchaseProcessData.purchaseId,
            country = viewModel.bookingInfo.country
        )
        // This is set before tracking because showEvents reads this brand on the next line.
        viewModel.selectedCardBrand = paymentMethods.findCardType()

        viewModel.checkoutTrackingManager.showEvents(items, viewModel.selectedCardBrand)
        viewModel.uiState.emit(
            AddPaymentMethodViewModel.UiState.UiContent(
                availablePaymentMethods = paymentMethods,
                isInvisibleCaptchaRequired = viewModel.bookingInfo.isInvisibleCaptchaRequired
            )
        )
    }
}
