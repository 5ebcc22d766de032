/*
 * Holds the PaymentsClient and turns a payment request into a one-shot Action for the observing
 * activity. startPayment wraps a call to PaymentRequestBuilder.launchPaymentData, and emitAction
 * publishes it as an Event.
 */
package com.jalverex.fever.feature.checkout.google.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import googlepay.PaymentRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.jalverex.webview.utils.Event

internal class GooglePayViewModel(
    private val paymentsClient: PaymentsClient
) : ViewModel() {
    private val actionsLiveData = MutableLiveData<Event<Action>>()

    val results: LiveData<Event<Action>>
        get() = actionsLiveData

    /**
     * Taking the Activity as a parameter keeps activity references out of the view model.
     */
    data class Action(val action: (Activity) -> Unit)

    fun startPayment(request: PaymentDataRequest) {
        emitAction(
            Action {
                PaymentRequestBuilder.launchPaymentData(
                    it,
                    paymentsClient,
                    request
                )
            }
        )
    }

    private fun emitAction(action: Action): Job =
        viewModelScope.launch(Dispatchers.Main) {
            actionsLiveData.value = Event(action)
        }
}
