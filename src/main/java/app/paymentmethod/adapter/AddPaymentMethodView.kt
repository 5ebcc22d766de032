/*
 * Wraps each AddPaymentMethodUi in a list item that carries the view type the adapter uses to pick
 * a holder, and keeps the model so diffs can compare states.
 */
package app.paymentmethod.adapter

import app.payment.AddPaymentMethodUi

sealed class AddPaymentMethodView(val viewType: Int, val paymentMethodUi: AddPaymentMethodUi? = null) {
    companion object

    data object SeparatorView : AddPaymentMethodView(2)

    class AlmeVoView(paymentMethod: AddPaymentMethodUi.AlmeVoUi) :
        AddPaymentMethodView(3, paymentMethod) {
        /**
         * The cast holds because the constructor accepts only AlmeVoUi.
         */
        val url: String
            get() = (paymentMethodUi as AddPaymentMethodUi.AlmeVoUi).url
        /**
         * True only for Processing; Loading and Submitting both give false.
         */
        val isProcessing: Boolean
            get() = paymentMethodUi?.state is AddPaymentMethodUi.State.Processing
    }

    class CardView(paymentMethod: AddPaymentMethodUi) :
        AddPaymentMethodView(0, paymentMethod)

    class PayPalItem(paymentMethod: AddPaymentMethodUi) :
        AddPaymentMethodView(1, paymentMethod)

    class ButtonItem(paymentMethod: AddPaymentMethodUi) :
        AddPaymentMethodView(4, paymentMethod)

}
