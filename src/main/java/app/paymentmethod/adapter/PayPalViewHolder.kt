/*
 * Drives the PayPal row, where the image acts as the button, trades places with the progress bar
 * while loading, and on click calls the adapter's PayPal callback.
 */
package app.paymentmethod.adapter

import app.extensions.hide
import app.extensions.hide as hideView
import app.extensions.show
import app.extensions.show as showView
import ui.binding.ItemAddPaypalPaymentMethodBinding

class PayPalViewHolder(private val binding: ItemAddPaypalPaymentMethodBinding) :
    PaymentMethodViewHolder(binding.root) {
    override fun showButton() = binding.ivPayPal.show()

    override fun hideButton() = binding.ivPayPal.hide()

    /**
     * Besides showing progress this hides the image, so the Loading state leaves the image hidden
     * even though showButton ran first.
     */
    override fun showLoading() = binding.pbPaypalPaymentMethod.showView().also {
        binding.ivPayPal.hideView()
    }

    override fun hideLoading() = binding.pbPaypalPaymentMethod.hideView().also {
        binding.ivPayPal.showView()
    }

    fun bindClickListener(onPayPalClick: (() -> Unit)?) {
        binding.ivPayPal.setOnClickListener {
            onPayPalClick?.invoke()
        }
    }
}
