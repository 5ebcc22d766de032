/*
 * Builds the booking summary screen's display state once, from a single BookingInfo. At
 * construction the init block runs every update method; each reads the shopping cart and writes
 * one value into its own MutableLiveData, which views observe through read-only getters. Nothing
 * recomputes afterwards, so the state reflects bookingInfo as it was at creation. The
 * PlanListFacade's isEnabled flag decides which text variant the cart returns for time, date and
 * place. Sealed classes express each hidden-or-shown choice, so the view branches on the type of
 * the value it receives.
 */
package app.booking.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.booking.model.BookingInfo
import app.context.formatHour
import app.context.isNull
import app.context.parseIsoToDate
import app.support.PriceToFormat
import app.visibility.DateFormatterUseCase

import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem

import app.planselector.PlanListFacade

import logging.Logger

import com.jalverex.webview.utils.Event as Resource

import dates.DateFormats
import app.date.DateUtil
import dates.IsoDateTime as DateValue

import component.AppComponent

/**
 * Every dependency except bookingInfo has a default, so callers may pass only the booking; passing
 * explicit values replaces those defaults.
 */
internal class BookingSummaryViewModel(
    private val bookingInfo: BookingInfo,
    private val dateUtils: DateUtil = rz0.a_2.a.a()
        .j()
        .d()
        .e(DateUtil::class, null, null),
    private val dateFormatterUseCase: DateFormatterUseCase = AppComponent.get().dateFormatterUseCase(),
    private val feverLogger: Logger = rz0.a_2.a.a()
        .j()
        .d()
        .e(Logger::class, null, null),
    private val sessionLabelInfoFeatureChecker: PlanListFacade = rz0.a_2.a.a()
        .j()
        .d()
        .e(PlanListFacade::class, null, null)
) : ViewModel() {

    /**
     * HiddenLabelState is used only when 3DS is required. The today and tomorrow cases carry just
     * the hour, while ShowDate also carries the formatted date.
     */
    sealed class DateLabelState {
        object HiddenLabelState : DateLabelState()
        data class ShowTodayLabel(val hour: String) : DateLabelState()
        data class ShowTomorrowLabel(val hour: String) : DateLabelState()
        data class ShowDate(val date: String, val hour: String) : DateLabelState()
    }

    /**
     * The total comes directly from totalPriceInfo.total, while the subtotal is summed from the
     * session items, so the two need not match.
     */
    data class PriceState(
        val totalPrice: PriceToFormat,
        val subtotalTicketPrice: PriceToFormat
    )

    data class ShowSessionInfoEvent(
        val bookingInfo: BookingInfo,
        val sessions: List<CartSessionItem>
    )

    /**
     * Show is produced only when the cart's totalSurcharge is not exactly 0.0.
     */
    sealed class DiscountState {
        object HiddenDiscountState : DiscountState()
        data class Show(val price: PriceToFormat)
            : DiscountState()
    }

    sealed class CountryState {
        object DefaultCountryState : CountryState()
        object MexicoCountryState : CountryState()
    }

    /**
     * The case depends on totalSurchargePerTransaction and on whether its text is empty.
     */
    sealed class FeesState {
        object NoFeesState : FeesState()
        data class Show(val price: PriceToFormat)
            : FeesState()
        data class ShowWithMessage(val price: PriceToFormat, val message: String)
            : FeesState()
    }

    data class UIContentState(
        val title: String,
        val placeName: String,
        val imageUrl: String
    )

    /**
     * Each field is assigned exactly once, during init, and is exposed only as LiveData through
     * the getters below.
     */
    private val headerState = MutableLiveData<UIContentState>()
    private val sessionsState = MutableLiveData<Resource<ShowSessionInfoEvent>>()
    private val countryState = MutableLiveData<CountryState>()
    private val priceState = MutableLiveData<PriceState>()
    private val discountState = MutableLiveData<DiscountState>()
    private val feesState = MutableLiveData<FeesState>()
    private val dateLabelState = MutableLiveData<DateLabelState>()

    /**
     * LiveData.value is set synchronously and must be set on the main thread, so this ViewModel
     * must be constructed there. Each update reads only bookingInfo, so none depends on another
     * having run first.
     */
    init {
        updateHeader()
        updateSessions()
        updatePriceState()
        updateFees()
        updateDiscount()
        updateDateLabel()
        updateCountryState()
    }

    fun getDateLabelState(): LiveData<DateLabelState> = dateLabelState

    fun getSessionsState(): LiveData<Resource<ShowSessionInfoEvent>> = sessionsState

    fun getPriceState(): LiveData<PriceState> = priceState

    fun getDiscountState(): LiveData<DiscountState> = discountState

    fun getCountryState(): LiveData<CountryState> = countryState

    fun getFeesState(): LiveData<FeesState> = feesState

    fun getHeaderState(): LiveData<UIContentState> = headerState

    /**
     * The match is an exact, case-sensitive comparison with "MX"; any other value falls back to
     * the default.
     */
    private fun updateCountryState() {
        if (bookingInfo.country == "MX") countryState.value =
            CountryState.MexicoCountryState
        else countryState.value = CountryState.DefaultCountryState
    }

    /**
     * An empty time text is returned unchanged rather than passed to formatHour.
     */
    private fun getHourLabel(): String {
        val rawHour =
            bookingInfo.shoppingCart.getTimeText(sessionLabelInfoFeatureChecker.isEnabled())
        return if (rawHour.isEmpty()) {
            rawHour
        } else {
            formatHour(rawHour, logger = feverLogger)
        }
    }

    private fun getDiscountPrice(): PriceToFormat? {
        val shoppingCart = bookingInfo.shoppingCart
        // The comparison is exact, so any non-zero amount is shown, including a negative one; for
        // example, 2.5 gives Show with 2.5 in the cart's currency and locale.
        return if (shoppingCart.totalPriceInfo.totalSurcharge == 0.0) null
        else PriceToFormat(
            shoppingCart.totalPriceInfo.totalSurcharge,
            shoppingCart.currency,
            shoppingCart.languageTag
        )
    }

    /**
     * For example, items of 10.0 × 2 and 5.0 × 1 give a subtotal of 25.0. An empty session list
     * gives 0.0.
     */
    private fun getSubtotalPrice(): PriceToFormat {
        var total = 0.0
        bookingInfo.shoppingCart.sessionItems.forEach {
            total += it.ticketPrice * it.ticketNumber
        }
        return PriceToFormat(
            total,
            bookingInfo.shoppingCart.currency,
            bookingInfo.shoppingCart.languageTag
        )
    }

    private fun getTotalPrice() = PriceToFormat(
        bookingInfo.shoppingCart.totalPriceInfo.total,
        bookingInfo.shoppingCart.currency,
        bookingInfo.shoppingCart.languageTag
    )

    private fun getFeesPrice(): PriceToFormat? {
        return if (bookingInfo.shoppingCart.totalPriceInfo.totalSurchargePerTransaction == 0.0) null
        else PriceToFormat(
            bookingInfo.shoppingCart.totalPriceInfo.totalSurchargePerTransaction,
            bookingInfo.shoppingCart.currency,
            bookingInfo.shoppingCart.languageTag
        )
    }

    /**
     * A null text becomes "", which updateFees treats as having no message.
     */
    private fun getFeesMessage(): String {
        val message = bookingInfo.shoppingCart.totalPriceInfo.totalSurchargePerTransactionText
        return message ?: ""
    }

    private fun updateDateLabel() {
        // When 3DS is required, the label is hidden and no date parsing or formatting happens at
        // all.
        if (bookingInfo.is3dsRequired) {
            dateLabelState.value = DateLabelState.HiddenLabelState
        } else {
            val hourFormatted = getHourLabel()
            val rawDate = bookingInfo.shoppingCart.getDateText(sessionLabelInfoFeatureChecker.isEnabled())
            val format = dateFormatterUseCase.invoke(R.string.system__week_month_day__format)
            // The full date is formatted before the comparison, even when the today or tomorrow
            // branch ends up not using it.
            val date = DateFormats.formatDate(
                DateValue(rawDate),
                format, logger = feverLogger
            )

            val dateToCompare = parseIsoToDate(rawDate)
            // Today is checked before tomorrow, and the first matching branch wins.
            when {
                dateUtils.isToday(dateToCompare) ->
                    dateLabelState.value = DateLabelState.ShowTodayLabel(hourFormatted)
                dateUtils.isTomorrow(dateToCompare) ->
                    dateLabelState.value = DateLabelState.ShowTomorrowLabel(hourFormatted)
                else ->
                    dateLabelState.value = DateLabelState.ShowDate(date, hourFormatted)
            }
        }
    }

    private fun updatePriceState() {
        val totalPrice = getTotalPrice()
        val subtotalPrice = getSubtotalPrice()
        priceState.value = PriceState(
            totalPrice = totalPrice,
            subtotalTicketPrice = subtotalPrice
        )
    }

    /**
     * The event carries the whole bookingInfo alongside the cart's session list.
     */
    private fun updateSessions() {
        sessionsState.value = Resource(
            ShowSessionInfoEvent(
                bookingInfo = bookingInfo,
                sessions = bookingInfo.shoppingCart.sessionItems
            )
        )
    }

    private fun updateDiscount() {
        val discountPrice = getDiscountPrice()

        if (discountPrice.isNull()) {
            discountState.value = DiscountState.HiddenDiscountState
        } else {
            discountState.value = DiscountState.Show(discountPrice!!)
        }
    }

    private fun updateFees() {
        val feesPrice = getFeesPrice()
        val message = getFeesMessage()

        // For example, a fee of 1.5 with null text gives Show, while the same fee with non-empty
        // text gives ShowWithMessage.
        if (feesPrice.isNull()) {
            feesState.value = FeesState.NoFeesState
        } else if (message.isEmpty()){
            feesState.value = FeesState.Show(feesPrice!!)
        } else {
            feesState.value = FeesState.ShowWithMessage(feesPrice!!, message)
        }
    }

    /**
     * The title and place come from the cart, and the image comes from purchaseProcessData.
     */
    private fun updateHeader() {
        headerState.value = UIContentState(
            title = bookingInfo.shoppingCart.summarySessionInfo.eventName,
            placeName = bookingInfo.shoppingCart.getPlaceText(sessionLabelInfoFeatureChecker.isEnabled()),
            imageUrl = bookingInfo.purchaseProcessData.imageUrl
        )
    }
}
