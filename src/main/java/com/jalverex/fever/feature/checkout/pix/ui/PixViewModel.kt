package com.jalverex.fever.feature.checkout.pix.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.copyToClipboard
import app.context.countdownFlow
import app.context.currentCalendar
import app.context.durationBetween
import app.network.result.onSuccess
import app.support.PriceToFormat
import checkout.pix.RefreshPixCodeUseCase
import component.AppComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import pix.PixData
import kotlin.time.Duration

/** The Pix code sheet: the code to pay with and its countdown, copying it, and a new code once it has expired. */
class PixViewModel(
    private val cartId: String,
    private val currency: String,
    private val seatsExpiresAt: String?,
    private val isInvisibleCaptchaRequired: Boolean,
    pixData: PixData,
    price: PriceToFormat,
    private val application: Application = AppComponent.get().provideApplication(),
    private val refreshPixCodeUseCase: RefreshPixCodeUseCase = KoinPlatformTools.defaultContext().get().get(),
) : ViewModel() {

    data class UiState(
        val pixCode: String,
        val total: PriceToFormat,
        val remainingMillis: Duration,
        val isExpired: Boolean,
        val isButtonEnabled: Boolean,
        val isLoading: Boolean,
    )

    private var expiration = pixData.expiration
    private var countdown: Job? = null

    private val uiStateLiveData = MutableLiveData(
        UiState(pixData.code, price, currentCalendar().durationBetween(expiration), false, true, false)
    )
    val uiState: LiveData<UiState>
        get() = uiStateLiveData

    private val state get() = uiStateLiveData.value!!

    /** Restarts the countdown toward the current code's expiration; when it runs out the code is expired. */
    fun onResumed() {
        countdown?.cancel()
        countdown = viewModelScope.launch {
            countdownFlow(expiration) {
                uiStateLiveData.value = state.copy(remainingMillis = Duration.ZERO, isExpired = true)
            }.collect { uiStateLiveData.value = state.copy(remainingMillis = it) }
        }
    }

    /** Copies the code and shows the copied label for half a second. */
    fun copyPixCode() = viewModelScope.launch {
        application.copyToClipboard(state.pixCode)
        uiStateLiveData.value = state.copy(isButtonEnabled = false)
        delay(500)
        uiStateLiveData.value = state.copy(isButtonEnabled = true)
    }

    /** Asks for a new code for the cart; on failure the expired code stays. */
    fun refreshPixCode() = viewModelScope.launch {
        uiStateLiveData.value = state.copy(isLoading = true)
        refreshPixCodeUseCase.requestPixPayment(cartId, currency, seatsExpiresAt, isInvisibleCaptchaRequired).onSuccess {
            expiration = it.data.expiration
            uiStateLiveData.value = state.copy(
                pixCode = it.data.code,
                remainingMillis = currentCalendar().durationBetween(expiration),
                isExpired = false,
            )
            onResumed()
        }
        uiStateLiveData.value = state.copy(isLoading = false)
    }
}
