/*
 * Holds the state of a Pix payment screen: the code, price, time left until expiry, and flags for
 * expired, just-copied and loading. On creation it publishes the initial state, starts a countdown
 * coroutine and tracks a show event. The countdown writes the remaining time into the state on
 * each emission and flags expiry when it ends. refreshCode fetches a new code and expiration, then
 * restarts the countdown, and restartRefresh restarts it on demand. Every update copies
 * currentState, so fields that are not named keep their last values.
 */
package com.jalverex.fever.pix.ui

import android.app.Application
import analytics.AnalyticsTracker
import analytics6.PixCodeExpired
import analytics6.PixShow
import analytics6.PixUpdateCode
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import app.context.copyToClipboard
import app.context.countdownFlow
import app.context.durationUntil
import app.context.now
import component.AppComponent
import app.network.result.onSuccess
import app.support.PriceToFormat
import checkout.pix.RefreshPixCodeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import pix.PixData
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class PixNoEmailViewModel constructor(
    private val bookingInfo: BookingInfo,
    private val pixData: PixData,
    private val price: PriceToFormat,
    private val application: Application = AppComponent.get().provideApplication(),
    private val refreshPixCodeUseCase: RefreshPixCodeUseCase =
        KoinPlatformTools.defaultContext().get().get(),
    private val trackingService: AnalyticsTracker =
        KoinPlatformTools.defaultContext().get().get()
) : ViewModel() {

    internal data class UiState(
        val code: String,
        val price: PriceToFormat,
        val expTime: Duration,
        val expired: Boolean,
        val codeCopied: Boolean,
        val loading: Boolean
    )

    private val uiStateLiveData = MutableLiveData<UiState>()
    val uiState: LiveData<UiState>
        get() = uiStateLiveData

    /**
     * This is mutable because refreshCode replaces it. launchRefreshJob reads it when it starts,
     * so it must be updated before the countdown is relaunched.
     */
    private var expiration: Calendar = pixData.expiration
    /**
     * Holds the running countdown. It is cancelled before each relaunch so that only one coroutine
     * writes expTime.
     */
    private var job: Job? = null

    init {
        // For example, an expiration ten minutes ahead gives an expTime of 10m, and PixShow
        // reports 600 seconds.
        val waitFor = now().durationUntil(pixData.expiration)
        uiStateLiveData.value = currentState().copy(
            code = pixData.code,
            price = price,
            expTime = waitFor
        )
        job = launchRefreshJob()
        trackingService.trackAction(PixShow(true, waitFor.inWholeSeconds))
    }

    /**
     * Before the first value is set, this returns defaults with zero time and all flags false,
     * which init then overwrites.
     */
    private fun currentState() = uiStateLiveData.value ?: UiState(
        code = pixData.code,
        price = price,
        expTime = Duration.parse("0s"),
        expired = false,
        codeCopied = false,
        loading = false
    )

    // Counts down to the current expiration and marks the code as expired when it runs out.
    private fun launchRefreshJob() = viewModelScope.launch {
        expiration.countdownFlow {
            trackingService.trackAction(PixCodeExpired)
            uiStateLiveData.value = currentState().copy(
                expTime = 0.toDuration(DurationUnit.SECONDS),
                expired = true
            )
        }.collect {
            uiStateLiveData.value = currentState().copy(
                expTime = it
            )
        }
    }

    fun copyCode() = viewModelScope.launch {
        application.copyToClipboard(pixData.code)
        uiStateLiveData.value = currentState().copy(codeCopied = true)
        // The copied flag stays true for about half a second, then clears.
        delay(500)
        uiStateLiveData.value = currentState().copy(codeCopied = false)
    }

    fun refreshCode() = viewModelScope.launch {
        trackingService.trackAction(PixUpdateCode)
        uiStateLiveData.value = currentState().copy(loading = true)
        val result = refreshPixCodeUseCase.refresh(
            cartInfoCityCode = bookingInfo.shoppingCart.cityCode,
            cartInfoCountryCode = bookingInfo.shoppingCart.country,
            seatingPlanCountryIso3 = bookingInfo.seatingPlanData.country,
            refreshProtect = bookingInfo.isInvisibleCaptchaRequired()
        )

        result.onSuccess {
            expiration = it.expiration
            val waitFor = now().durationUntil(it.expiration)
            uiStateLiveData.value = currentState().copy(
                code = it.code,
                price = price,
                expTime = waitFor,
                expired = false
            )
            // Cancelling the old job first stops it from marking the new code expired at the old
            // deadline.
            job?.cancel()
            job = launchRefreshJob()
            trackingService.trackAction(PixShow(true, waitFor.inWholeSeconds))
        }
        // This runs whether or not the refresh succeeded, so loading is cleared on failure too.
        uiStateLiveData.value = currentState().copy(loading = false)
    }

    fun restartRefresh() {
        job?.cancel()
        job = launchRefreshJob()
    }
}
