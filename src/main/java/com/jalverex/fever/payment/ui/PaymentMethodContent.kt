package com.jalverex.fever.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.payment.tokenization.PaymentMethod
import app.vpa.VpaInputDialog
import payu.PayUPaymentMethod
import payu.ui.views.UpiRequiredUserInfoSheet

/**
 * The sheet asking for the details [selectedPayment] still needs (a PayU UPI payment's VPA); once
 * given, the method carrying them becomes the summary's method, and the sheet closes.
 */
@Composable
internal fun PaymentMethodContent(selectedPayment: PaymentMethod, viewModel: PaymentViewModel) {
    val upi = selectedPayment as? PayUPaymentMethod.Upi ?: return
    // The sheet leaves the composition once given the details or dismissed.
    var open by remember(upi) { mutableStateOf(true) }
    val dialog = remember(upi) {
        VpaInputDialog(
            onDismiss = { open = false },
            onComplete = { viewModel.selectPaymentMethod(upi.copy(userDetails = it)) },
        )
    }
    if (open) UpiRequiredUserInfoSheet(dialog)
}
