/*
 * Payment visibility is one of three states: hidden, shown or pending.
 */
package com.jalverex.fever.payment.ui

sealed class PaymentVisibility {
    data object Hide : PaymentVisibility()
    data object Show : PaymentVisibility()
    data object Pending : PaymentVisibility()
}
