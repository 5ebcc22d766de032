/*
 * Builds the checkout summary screen from one BookingInfo and publishes it through nine LiveData
 * streams that the view observes. refreshAll derives content, prices, date, hour, tax, tooltip and
 * banner from the booking, while onSummaryStateChanged applies voucher and installment changes
 * coming from the payment flow. Every price change goes through updatePriceState, which merges new
 * values into the last emitted PriceState and then runs applyPriceRules. strikethroughSavings is
 * shared state: updatePriceDetails computes it and later voucher updates reuse it, so prices
 * should be refreshed before summary-state changes arrive. All updates assign LiveData.value, so
 * they must run on the main thread.
 */
package checkout.summary

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.BookingInfo
import app.booking.model.ShoppingCart
import component.AppComponent
import app.context.formatHour
import app.context.isNull
import app.context.parseIsoToDate
import app.loyalty.events.LoyaltyEvent
import app.remote.api.LoyaltyApi2
import app.support.PriceToFormat
import app.visibility.DateFormatterUseCase
import booking2.AddOnUI as AddOnUi
import app.di5.CheckoutInjector
import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.CardInstallment as CardInstallmentPaymentMethod
import com.jalverex.fever.payment.ui.SummaryState
import app.date.DateUtil
import dates.IsoDateTime as DateValue
import dates.DateFormats
import app.planselector.PlanListFacade
import app.planselector.SessionStrikethroughPriceChecker as SessionStrikethroughPriceFeatureChecker
import installments.ui.InstallmentPlanUi.InstallmentPlanResources as InstallmentsDetailResources
import logging.Logger
import loyalty.gate.AlternateModeGate
import loyalty.model.LoyaltyData
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import pricedetail.InstallmentDetailResourcesProvider
import pricedetail.PriceDetailTotalResourcesProvider
import pricedetail.PriceDetailVoucherResourcesProvider
import formatting.PriceFormatter
import rating.Banner
import ui.price.PriceItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Each collaborator defaults to a lookup from Koin's GlobalContext, AppComponent or
 * CheckoutInjector, so callers such as tests can pass their own instances instead.
 */
class CheckoutSummaryViewModel(
   private val bookingInfo: BookingInfo,
   private val dateUtils: DateUtil = GlobalContext.get().get(),
   private val dateFormatterUseCase: DateFormatterUseCase = AppComponent.get().dateFormatterUseCase(),
   private val feverLogger: Logger = GlobalContext.get().get(),
   private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
   private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
   private val loyaltyTooltipAtCheckoutFeatureChecker: AlternateModeGate =
      AppComponent.get().getLoyaltyTooltipAtCheckoutFeatureChecker(),
   private val installmentDetailResourcesProvider: InstallmentDetailResourcesProvider =
      CheckoutInjector.get().installmentDetailResourcesProvider(),
   private val priceDetailTotalResourcesProvider: PriceDetailTotalResourcesProvider =
      CheckoutInjector.get().priceDetailTotalResourcesProvider(),
   private val priceDetailVoucherResourcesProvider: PriceDetailVoucherResourcesProvider =
      CheckoutInjector.get().priceDetailVoucherResourcesProvider(),
   private val sessionStrikethroughPriceFeatureChecker: SessionStrikethroughPriceFeatureChecker =
      GlobalContext.get().get(),
   private val sessionLabelInfoFeatureChecker: PlanListFacade = GlobalContext.get().get()
) : ViewModel(), KoinComponent {

   /**
    * Mutable backing streams; the getters below expose them only as read-only LiveData.
    */
   private val bannerLiveData = MutableLiveData<BannerState>()
   private val summaryContentLiveData = MutableLiveData<SummaryContentState>()
   private val taxInfoLiveData = MutableLiveData<TaxInfoState>()
   private val priceLiveData = MutableLiveData<PriceState>()
   private val paymentStepLiveData = MutableLiveData<SummaryState.VoucherState>()
   private val dateLabelLiveData = MutableLiveData<DateLabelState>()
   private val hourLabelLiveData = MutableLiveData<HourLabelState>()
   private val tooltipLiveData = MutableLiveData<TooltipState>()
   private val installmentsLiveData = MutableLiveData<InstallmentsState>()

   /**
    * Set only by updatePriceDetails while the strikethrough feature is on, and null when sessions
    * show no positive savings; every later price update passes it as totalPrice.
    */
   private var strikethroughSavings: PriceToFormat? = null

   fun getBannerLiveData(): LiveData<BannerState> = bannerLiveData
   fun getDateLabelLiveData(): LiveData<DateLabelState> = dateLabelLiveData
   fun getHourLabelLiveData(): LiveData<HourLabelState> = hourLabelLiveData
   fun getInstallmentsLiveData(): LiveData<InstallmentsState> = installmentsLiveData
   fun getTooltipLiveData(): LiveData<TooltipState> = tooltipLiveData
   fun getPriceLiveData(): LiveData<PriceState> = priceLiveData
   fun getTaxInfoLiveData(): LiveData<TaxInfoState> = taxInfoLiveData
   fun getSummaryContentLiveData(): LiveData<SummaryContentState> = summaryContentLiveData
   fun getPaymentStepLiveData(): LiveData<SummaryState.VoucherState> = paymentStepLiveData

   sealed class BannerState {
      data class Show(val banner: Banner) : BannerState()
      data object Hide : BannerState()
   }

   sealed class HourLabelState {
      data class ShowHour(
         val hour: String
      ) : HourLabelState()
   }

   /**
    * ShowDate carries text that is already formatted; the today and tomorrow states leave the
    * wording to the view.
    */
   sealed class DateLabelState {
      data object ShowTodayLabel : DateLabelState()
      data object ShowTomorrowLabel : DateLabelState()
      data object HideDate : DateLabelState()
      data class ShowDate(val date: String) : DateLabelState()
   }

   sealed class TooltipState {
      data object Show : TooltipState()
      data object Hide : TooltipState()
   }

   sealed class InstallmentsState {
      data class Show(val installmentsDetailResources: InstallmentsDetailResources) :
         InstallmentsState()
      data object Hide : InstallmentsState()
   }

   sealed class SummaryContentState {
      data class ShowContent(
         val title: String,
         val placeName: String,
         val bookingInfo: BookingInfo,
         val sessions: List<CartSessionItem>,
         val imageUrl: String,
         val addOns: List<AddOnUi>,
         val loyaltyState: LoyaltyState
      ) : SummaryContentState()
   }

   sealed class TaxInfoState {
      data object HideTaxInfo : TaxInfoState()
      data class ShowTaxInfo(val showTaxDetail: Boolean) : TaxInfoState()
   }

   sealed interface LoyaltyState {
      data object Cash : LoyaltyState
   }

   /**
    * Only finalPrice and priceDetailTotalLabel are required; a null optional line means that line
    * is not shown.
    */
   data class PriceState(
      val ticketsPrice: PriceToFormat? = null,
      val ticketsStrikethroughPrice: PriceToFormat? = null,
      val ticketsFee: BookingFee? = null,
      val transactionFee: TransactionFee? = null,
      val voucherDiscount: VoucherDiscount? = null,
      val totalPrice: PriceToFormat? = null,
      val finalPrice: PriceToFormat,
      val priceBreakdowns: List<PriceItem> = emptyList(),
      val priceDetailTotalLabel: String,
   ) {
      data class BookingFee(
         val value: PriceToFormat,
         val msgRes: Int?
      )

      data class TransactionFee(
         val value: PriceToFormat,
         val msg: String?
      )
   }

   data class VoucherDiscount(
      val discount: PriceToFormat,
      val labelText: String
   )

   /**
    * The calls do not depend on each other's results, but updatePriceDetails also refreshes
    * strikethroughSavings for later voucher updates; installments and the payment step are filled
    * only by onSummaryStateChanged.
    */
   fun refreshAll() {
      updateSummaryContent()
      updatePriceDetails()
      updateDateLabel()
      updateHourLabel()
      updateTaxInfo()
      updateTooltip()
      updateBanner()
   }

   /**
    * Points bookings give Enabled when availablePoints is above 0 and Disabled for 0 or less; any
    * other loyalty data, null included, gives Cash.
    */
   private fun getLoyaltyState(): LoyaltyState {
      val loyaltyData = bookingInfo.loyaltyData
      return if (loyaltyData is LoyaltyData.PointsBookingData) {
         if (loyaltyData.availablePoints > 0) Enabled else Disabled
      } else {
         LoyaltyState.Cash
      }
   }

   /**
    * Only the first banner placed at BOTTOM_PRICE_BREAKDOWN is used; other banners are ignored.
    */
   private fun updateBanner() {
      val banner = bookingInfo.banners
         .firstOrNull { it.position == Banner.BannerPosition.BOTTOM_PRICE_BREAKDOWN }

      if (banner != null) {
         bannerLiveData.value = BannerState.Show(banner)
      } else {
         bannerLiveData.value = BannerState.Hide
      }
   }

   /**
    * For country "MX" tax info is always shown, with detail only when taxDetail exists; elsewhere
    * it is shown, with detail, only when taxDetail exists and hidden otherwise.
    */
   private fun updateTaxInfo() {
      val taxInfoState = if (bookingInfo.country == "MX") {
         TaxInfoState.ShowTaxInfo(showTaxDetail = bookingInfo.taxDetail != null)
      } else {
         bookingInfo.taxDetail?.let { TaxInfoState.ShowTaxInfo(true) } ?: TaxInfoState.HideTaxInfo
      }
      taxInfoLiveData.value = taxInfoState
   }

   // Zero-valued fee and voucher lines are dropped; with none left the breakdown is hidden
   private fun applyPriceRules(state: PriceState): PriceState {

      var newState = state

      // A null fee compares unequal to 0.0 and is kept as null; the test is exact, so a value such
      // as 0.001 survives.
      if (state.ticketsFee?.value?.price == 0.0) {
         newState = newState.copy(ticketsFee = null)
      }
      if (state.transactionFee?.value?.price == 0.0) {
         newState = newState.copy(transactionFee = null)
      }

      if (state.voucherDiscount?.discount?.price == 0.0) {
         newState = newState.copy(voucherDiscount = null)
      }

      // Example: fees of 0.0 and no voucher leave all three lines null, so ticketsPrice is cleared
      // as well and only the final price shows; otherwise ticketsPrice is recomputed from the
      // sessions, replacing any value passed in.
      return if (newState.ticketsFee.isNull() && newState.voucherDiscount.isNull() && newState.transactionFee.isNull()) {
         newState.copy(
            priceBreakdowns = emptyList(),
            ticketsPrice = null
         )
      } else {
         newState.copy(
            ticketsPrice = calculateTicketsPrice(),
            priceBreakdowns = getCartInfo().priceBreakdownItems
         )
      }
   }

   /**
    * A null argument keeps the previous value, so a line cannot be removed by passing null;
    * callers pass a zero amount instead and applyPriceRules drops it. totalPrice and finalPrice
    * always replace the old values.
    */
   private fun updatePriceState(
      ticketsPrice: PriceToFormat? = null,
      ticketsStrikethroughPrice: PriceToFormat? = null,
      ticketsFee: PriceState.BookingFee? = null,
      transactionFee: PriceState.TransactionFee? = null,
      totalPrice: PriceToFormat?,
      finalPrice: PriceToFormat,
      voucherPrice: PriceToFormat? = null,
      voucherType: SummaryState.DiscountType? = null
   ) {
      // On the first call there is no emitted state, so the base is a zero final price in the cart
      // currency with the total label resolved for the booking country.
      val priceState = priceLiveData.value
         ?: PriceState(
            finalPrice = PriceToFormat(0.0, getCartInfo().currency, getCartInfo().languageTag),
            priceBreakdowns = emptyList(),
            priceDetailTotalLabel = priceDetailTotalResourcesProvider.resolve(bookingInfo.country)
         )

      val newPriceState = priceState.copy(
         ticketsPrice = ticketsPrice ?: priceState.ticketsPrice,
         ticketsStrikethroughPrice = ticketsStrikethroughPrice ?: priceState.ticketsStrikethroughPrice,
         ticketsFee = ticketsFee ?: priceState.ticketsFee,
         transactionFee = transactionFee ?: priceState.transactionFee,
         voucherDiscount = voucherPrice?.let { price ->
            VoucherDiscount(
               price.copy(price = abs(price.price) * -1),
               priceDetailVoucherResourcesProvider.resolve(voucherType ?: SummaryState.DiscountType.REGULAR_VOUCHER)
            )
         } ?: priceState.voucherDiscount,
         totalPrice = totalPrice,
         finalPrice = finalPrice,
      )

      val modifiedPrices = applyPriceRules(newPriceState)

      priceLiveData.value = modifiedPrices
   }

   fun updateDateLabel() {
      // The date is hidden whenever 3DS is required, regardless of the session date.
      if (bookingInfo.is3dsRequired) {
         dateLabelLiveData.value = DateLabelState.HideDate
      } else {
         val date = getCartInfo().getDateText(sessionLabelInfoFeatureChecker.isEnabled())
         val simpleDate: Date = parseIsoToDate(date)

         // Today and tomorrow take precedence over a formatted date.
         if (dateUtils.isToday(simpleDate)) {
            dateLabelLiveData.value = DateLabelState.ShowTodayLabel
         } else if (dateUtils.isTomorrow(simpleDate)) {
            dateLabelLiveData.value = DateLabelState.ShowTomorrowLabel
         } else {
            var formattedDate: String?
            try {
               // The month-day-year pattern comes from a string resource; if the pattern or any
               // parse step throws, the catch formats the same date with the week-month-day
               // pattern.
               val pattern = dateFormatterUseCase.invoke(R.string.system__month_day_year__format)
               val monthDayYearFormatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
               // Formatting to yyyy-MM-dd first gives LocalDate.parse an ISO local date with the
               // time part dropped.
               val formatDate = LocalDate.parse(DateFormats.format(parseIsoToDate(date), "yyyy-MM-dd"))
               formattedDate = monthDayYearFormatter.format(formatDate)
            } catch (ex: Throwable) {
               val weekMonthDay = dateFormatterUseCase.invoke(R.string.system__week_month_day__format)
               formattedDate = DateFormats.formatDate(DateValue(date), weekMonthDay, feverLogger)
            }
            dateLabelLiveData.value = DateLabelState.ShowDate(formattedDate!!)
         }
      }
   }

   fun updateHourLabel() {
      val time = getCartInfo().getTimeText(sessionLabelInfoFeatureChecker.isEnabled())
      // An empty time skips formatHour and still emits ShowHour with an empty string.
      val formattedTime = if (time.isEmpty()) "" else formatHour(time, logger = feverLogger)
      hourLabelLiveData.value = HourLabelState.ShowHour(formattedTime)
   }

   fun updatePriceDetails() {
      val cartInfo = getCartInfo()

      // ticketPrice is the cart total and becomes the final price, while ticketsPrice is the sum
      // over sessions from calculateTicketsPrice.
      val ticketPrice = PriceFormatter.format(cartInfo.totalPriceInfo.total, cartInfo)
      val ticketsPrice = calculateTicketsPrice()

      val strikethroughPrice = PriceFormatter.format(cartInfo.totalPriceInfo.totalStrikethroughPrice, cartInfo)

      val bookingFeeValue = PriceFormatter.format(cartInfo.totalPriceInfo.totalSurchagePerTicket, cartInfo)

      // The booking-fee explanation is attached only for city codes YQB and YUL; every other city
      // gets no message resource.
      val bookingFeeMessage = if (listOf("YQB", "YUL").contains(bookingInfo.cityCode)) {
         R.string.purchase__moreinfo__tax
      } else {
         null
      }

      val ticketsFee = PriceState.BookingFee(
         value = bookingFeeValue,
         msgRes = bookingFeeMessage
      )

      val transactionFee = PriceState.TransactionFee(
         value = PriceFormatter.format(cartInfo.totalPriceInfo.totalSurchargePerTransaction, cartInfo),
         msg = cartInfo.totalPriceInfo.totalSurchargePerTransactionText
      )

      if (sessionStrikethroughPriceFeatureChecker.isEnabled()) {
         // Example: strikethrough 50, session tickets 40, so the difference is 10; with a cart
         // total of 45 the savings total is 55. A difference of 0 or less gives null.
         val differenceBetweenTotalAndTicketsPrice = strikethroughPrice.price - ticketsPrice.price
         // The total shown struck through is the final price plus the session savings
         strikethroughSavings = if (differenceBetweenTotalAndTicketsPrice > 0) {
            ticketPrice.copy(price = ticketPrice.price + differenceBetweenTotalAndTicketsPrice)
         } else null
      }

      // The strikethrough price is passed only while the feature is on; null otherwise keeps
      // whatever the state already held.
      updatePriceState(
         ticketsPrice = ticketsPrice,
         ticketsStrikethroughPrice = if (sessionStrikethroughPriceFeatureChecker.isEnabled()) strikethroughPrice else null,
         ticketsFee = ticketsFee,
         transactionFee = transactionFee,
         totalPrice = strikethroughSavings,
         finalPrice = ticketPrice
      )
   }

   /**
    * The place text comes from the cart, and the session-label flag decides which variant
    * getPlaceText returns.
    */
   fun updateSummaryContent() {
      summaryContentLiveData.value = SummaryContentState.ShowContent(
         title = bookingInfo.purchaseProcessData.title,
         placeName = getCartInfo().getPlaceText(sessionLabelInfoFeatureChecker.isEnabled()),
         bookingInfo = bookingInfo,
         sessions = getCartInfo().sessionItems,
         imageUrl = bookingInfo.purchaseProcessData.imageUrl,
         addOns = getCartInfo().addOnItems,
         loyaltyState = getLoyaltyState()
      )
   }

   private fun getCartInfo(): ShoppingCart = bookingInfo.shoppingCart

   /**
    * Example: sessions priced 10 × 3 and 15 × 2 give 60 before formatting; an empty cart gives 0.
    */
   private fun calculateTicketsPrice(): PriceToFormat {
      val totalPrice = getCartInfo().sessionItems.sumOf {
         it.ticketPrice * it.ticketNumber
      }
      return PriceFormatter.format(totalPrice, getCartInfo())
   }

   /**
    * The tooltip is shown only when a loyalty step is applicable, the plan asks for the points
    * disclaimer and the feature is on; non-points loyalty data has no steps and always hides it.
    */
   fun updateTooltip() {
      val loyaltyData = bookingInfo.loyaltyData
      val steps = (loyaltyData as? LoyaltyData.PointsBookingData)?.steps

      if (hasEnabledStep(steps) &&
         bookingInfo.purchaseProcessData.plan.presentationSettings.showLoyaltyPointsDisclaimer &&
         loyaltyTooltipAtCheckoutFeatureChecker.isEnabled()
      ) {
         // The load event is tracked on every call that shows the tooltip, including repeated
         // refreshes.
         trackingService.trackAction(LoyaltyEvent.LoadLoyaltyTooltipEvent)
         tooltipLiveData.value = TooltipState.Show
      } else {
         tooltipLiveData.value = TooltipState.Hide
      }
   }

   /**
    * Dismissal is tracked and loyalty info is refreshed before the tooltip is hidden.
    */
   fun dismissTooltip() {
      trackingService.trackAction(LoyaltyEvent.DismissLoyaltyEvent)
      loyaltyRepository.refreshLoyaltyInfo()
      tooltipLiveData.value = TooltipState.Hide
   }

   private fun updateInstallments(paymentState: SummaryState) {
      val paymentMethod = paymentState.paymentMethod
      // Only a card-installment payment method supplies a plan; any other method passes null and
      // the provider decides what to return.
      val installmentPlan = if (paymentMethod is CardInstallmentPaymentMethod) {
         paymentMethod.selectedInstallment
      } else {
         null
      }

      val installmentsDetailResources =
         installmentDetailResourcesProvider.resolve(installmentPlan, getCartInfo().languageTag, bookingInfo.country)

      // A null result from the provider hides the installments section.
      installmentsLiveData.value = installmentsDetailResources?.let {
         InstallmentsState.Show(it)
      } ?: InstallmentsState.Hide
   }

   /**
    * The voucher state is forwarded to observers unchanged before prices are recalculated.
    */
   private fun updatePaymentStep(paymentState: SummaryState) {
      val voucherState = paymentState.voucherState
      paymentStepLiveData.value = voucherState
      when (voucherState) {
         is SummaryState.VoucherState.Cleared ->
            updatePriceState(
               totalPrice = strikethroughSavings,
               finalPrice = paymentState.basePrice,
               voucherPrice = PriceToFormat(0.0, "", "")
            )

         is SummaryState.VoucherState.Applied ->
            updatePriceState(
               totalPrice = strikethroughSavings ?: voucherState.oldPrice,
               finalPrice = voucherState.newPrice,
               voucherPrice = voucherState.discount,
               voucherType = voucherState.discountType
            )
      }
   }

   /**
    * Both updates read the same SummaryState; the payment step runs first.
    */
   fun onSummaryStateChanged(summaryState: SummaryState) {
      updatePaymentStep(summaryState)
      updateInstallments(summaryState)
   }

   /**
    * A null or empty step list counts as having no enabled step.
    */
   fun hasEnabledStep(steps: List<LoyaltyData.PointsBookingData.LoyaltyPointsStep>?): Boolean =
      steps?.any { it.isApplicable } ?: false
}
