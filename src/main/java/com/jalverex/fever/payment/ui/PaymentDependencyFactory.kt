/*
 * Returns a new TaxDetailDialog on every call, while the companion holds one shared instance of
 * the factory itself.
 */
package com.jalverex.fever.payment.ui

import app.payment.tax.TaxDetailDialog

internal class PaymentDependencyFactory : () -> TaxDetailDialog {
    override fun invoke(): TaxDetailDialog {
        return TaxDetailDialog()
    }

    companion object {
        val instance = PaymentDependencyFactory()
    }
}
