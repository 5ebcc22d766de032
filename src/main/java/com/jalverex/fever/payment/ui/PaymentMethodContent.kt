package com.jalverex.fever.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.payment.tokenization.PaymentMethod
import app.vpa.VpaInputDialog
import payu.PayUPaymentMethod
import payu.ui.views.UpiRequiredUserInfoSheet

/**
 * The sheet asking for the details [selectedPayment] still needs (a PayU UPI payment's VPA); once
 * given, the method is paid again with them.
 */
@Composable
internal fun PaymentMethodContent(selectedPayment: PaymentMethod, viewModel: PaymentViewModel) {
    val upi = selectedPayment as? PayUPaymentMethod.Upi ?: return
    val dialog = remember(upi) {
        VpaInputDialog(
            onDismiss = {},
            onComplete = { viewModel.selectPaymentMethod(upi.copy(userDetails = it)) },
        )
    }
    UpiRequiredUserInfoSheet(dialog)
}
