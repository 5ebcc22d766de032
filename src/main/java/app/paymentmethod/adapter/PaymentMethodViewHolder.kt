/*
 * Maps each AddPaymentMethodUi state to button and loading visibility for rows that subclasses
 * draw through four abstract show and hide hooks.
 */
package app.paymentmethod.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.AddPaymentMethodUi

abstract class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected abstract fun showButton()
    protected abstract fun hideButton()

    protected abstract fun showLoading()
    protected abstract fun hideLoading()

    /**
     * Button calls come before loading calls, so a subclass whose loading hooks also toggle the
     * button (as PayPal's do) decides the final visibility.
     */
    fun bindState(state: AddPaymentMethodUi.State) {
        when (state) {
            is AddPaymentMethodUi.State.Loading -> {
                showButton()
                showLoading()
            }

            is AddPaymentMethodUi.State.Processing -> {
                showButton()
                hideLoading()
            }

            is AddPaymentMethodUi.State.Submitting -> {
                hideButton()
                showLoading()
            }
        }
    }
}
