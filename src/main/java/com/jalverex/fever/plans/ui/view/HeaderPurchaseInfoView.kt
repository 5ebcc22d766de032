/*
 * Fills a purchase summary header from a SummaryPresenter.PlanPurchaseInfo. Assigning purchaseInfo
 * creates a PriceFormatter for the plan and runs the bind steps, which set the title, ticket
 * count, session label, image, total, fee lines, price per ticket, date and place. Every amount is
 * formatted in the session's currency code, and the format helpers return null while no formatter
 * exists. The bind order matters because bindPricePerTicket reads the visibility that the two fee
 * binds set just before it. The voucher methods are called separately, later, and only rewrite the
 * total text and toggle the voucher views.
 */
package com.jalverex.fever.plans.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalverex.fever.R
import com.jalverex.fever.SpecialPlanIds
import com.jalverex.fever.databinding.HeaderPurchaseInfoBinding
import component.AppComponent as AppContainer
import com.jalverex.fever.features.FeatureFlags
import com.jalverex.fever.home.foryou.model.Plan2
import com.jalverex.fever.home.foryou.model.Session2
import com.jalverex.fever.purchase.access.PlanWithSpecialAccess
import com.jalverex.fever.purchase.pricing.PriceFormatter
import com.jalverex.fever.purchase.ui.summary.SummaryPresenter
import image.ImageLoader
import com.jalverex.fever.util.DateHelper
import java.util.Currency

class HeaderPurchaseInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var binding: HeaderPurchaseInfoBinding
    /**
     * Stays null until purchaseInfo is first given a non-null value; until then formatFee,
     * formatPricePerTicket, formatTotal and formatTransactionFee all return null.
     */
    private var priceFormatter: PriceFormatter? = null


    /**
     * Assigning null stores null but rebinds nothing, so the views keep whatever the previous
     * value drew.
     */
    var purchaseInfo: SummaryPresenter.PlanPurchaseInfo? = null
        set(value) {
            // The field is stored before binding because isNailedItCampaign reads purchaseInfo
            // while bindFeePerTicket runs.
            field = value
            if (value != null) {
                val plan: Plan2 = value.plan
                val session: Session2 = value.ticketSelection.session
                val numTickets: Int = value.ticketSelection.numTickets
                // A fresh formatter is built for each assigned value, so formatting always follows
                // the current plan.
                priceFormatter = PriceFormatter(plan)
                bindPurchaseInfo(plan, value, numTickets, session)
            }
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = HeaderPurchaseInfoBinding.inflate(layoutInflater, this, true)
    }

    private fun formatFee(session: Session2): String? {
        return priceFormatter?.let {
            // Currency.getInstance throws IllegalArgumentException if session.currency is not an
            // ISO 4217 code.
            val currency = Currency.getInstance(session.currency)
            it.format(currency, session.fee.toDouble())
        }
    }

    private fun formatPricePerTicket(session: Session2): String? {
        return priceFormatter?.let {
            val currency = Currency.getInstance(session.currency)
            it.format(currency, session.price.toDouble())
        }
    }

    private fun formatTotal(session: Session2, numTickets: Int): String? = priceFormatter?.run {
        val currency = Currency.getInstance(session.currency)
        return format(currency, computeTotal(session, numTickets))
    }

    private fun computeTotal(session: Session2, numTickets: Int): Double {
        // Price and fee are charged per ticket, while the transaction fee is added once per order;
        // for example, price 20, fee 2, 3 tickets and transaction fee 1.5 give 60 + 6 + 1.5 =
        // 67.5.
        return session.price.toDouble() * numTickets + session.fee.toDouble() * numTickets + session.transactionFee.toDouble()
    }

    private fun formatTransactionFee(session: Session2): String? {
        return priceFormatter?.let {
            val currency = Currency.getInstance(session.currency)
            it.format(currency, session.transactionFee.toDouble())
        }
    }

    private fun isNailedItCampaign(): Boolean {
        // With no purchaseInfo, toString on the null id yields "null", which matches neither
        // listed id, so the result is false.
        val planId = purchaseInfo?.plan?.id.toString()
        val nailedItCampaignPlans = listOf("87541", "87540")
        // The campaign wording applies only when the NailedIt flag is on and the plan id is one of
        // the two listed ids.
        return (AppContainer.getInstance().featureFlagManager.isEnabled(FeatureFlags.NailedIt) && nailedItCampaignPlans.contains(planId))
    }

    private fun isSpecialPlan(id: Long): Boolean {
        return id == SpecialPlanIds.accessPlanId() || id == SpecialPlanIds.alternativeAccessPlanId()
    }

    private fun bindDate(plan: Plan2, session: Session2) {
        // A timeless plan hides the whole date container, so neither the date nor the
        // today/tomorrow label appears.
        if (plan.dateInfo.isTimeless) {
            binding.llDateContainer.visibility = View.GONE
        } else {
            binding.llDateContainer.visibility = View.VISIBLE
            binding.tvPlanDate.text = DateHelper.getInstance().formatDate(session.date)
            val date = DateHelper.getInstance().parseDate(session.date)

            // For today or tomorrow, the formatted date is still written into tvPlanDate but
            // hidden, and the relative label is shown in its place.
            if (DateHelper.getInstance().isToday(date)) {
                binding.tvPlanDate.visibility = View.GONE
                binding.tvTodayTomorrow.visibility = View.VISIBLE
                binding.tvTodayTomorrow.text = context.getString(R.string.purchase_summary__header__today)
            } else if (DateHelper.getInstance().isTomorrow(date)) {
                binding.tvPlanDate.visibility = View.GONE
                binding.tvTodayTomorrow.visibility = View.VISIBLE
                binding.tvTodayTomorrow.text = context.getString(R.string.purchase_summary__header__tomorrow)
            } else {
                binding.tvPlanDate.visibility = View.VISIBLE
                binding.tvTodayTomorrow.visibility = View.GONE
            }
        }
    }

    private fun bindFeePerTicket(session: Session2) {
        (if (session.fee != 0F) formatFee(session) else null)?.apply {
            if (isNailedItCampaign()) {
                // The campaign uses different wording for the same fee amount.
                binding.tvFeePerTicket.text = context.getString(R.string.android_purchase_summary__header__nailed_it__delivery_fee, this)
            } else {
                binding.tvFeePerTicket.text = context.getString(R.string.purchase_summary__header__fee_per_ticket__android, this)
            }
            binding.tvFeePerTicket.visibility = View.VISIBLE
        } ?: run { binding.tvFeePerTicket.visibility = View.GONE }
    }

    /**
     * Shows the transaction fee line when the session charges one.
     */
    private fun bindTransactionFee(session: Session2) {
        (if (session.transactionFee != 0F) formatTransactionFee(session) else null)?.apply {
            binding.tvTransactionFee.text = context.getString(R.string.purchase_summary__header__transaction_fee__android, this)
            binding.tvTransactionFee.visibility = View.VISIBLE
        } ?: run { binding.tvTransactionFee.visibility = View.GONE }
    }

    private fun bindImage(plan: Plan2) {
        // The image is drawn with ROUND_BORDERS.
        AppContainer.getInstance().provideImageLoader().loadImage(plan.imageUrl, binding.ivPlanImage, shape = ImageLoader.Shape.ROUND_BORDERS)
    }

    private fun bindPlace(plan: Plan2, session: Session2) {
        for (place in plan.places) {
            // Only the session's first place id is compared; if no plan place matches, tvPlanPlace
            // keeps its earlier text.
            if (place.id == session.placeIds[0]) {
                binding.tvPlanPlace.text = place.placeName
                break
            }
        }
    }

    private fun bindTitle(plan: Plan2) {
        binding.tvPlanTitle.text = plan.title
    }

    private fun bindPricePerTicket(session: Session2) {
        val pricePerTicket = formatPricePerTicket(session)
        // The per-ticket price is shown only when at least one fee line is visible, so
        // bindFeePerTicket and bindTransactionFee must run before this.
        if (binding.tvFeePerTicket.visibility == View.VISIBLE || binding.tvTransactionFee.visibility == View.VISIBLE) {
            binding.tvPricePerTicket.visibility = View.VISIBLE
            val priceFormat = context.getString(R.string.purchase_summary__header__price_per_ticket)
            binding.tvPricePerTicket.text = "$priceFormat $pricePerTicket"
        } else {
            binding.tvPricePerTicket.visibility = View.GONE
        }
    }

    /**
     * Reordering these calls changes results: the total, transaction fee and fee per ticket must
     * be bound before bindPricePerTicket checks their visibility.
     */
    private fun bindPurchaseInfo(plan: Plan2, purchaseInfo: SummaryPresenter.PlanPurchaseInfo, numTickets: Int, session: Session2) {
        bindTitle(plan)
        bindNumTickets(purchaseInfo, numTickets)
        bindSessionLabel(session, plan, purchaseInfo)
        bindImage(plan)
        bindTotalPrice(session, numTickets)
        bindTransactionFee(session)
        bindFeePerTicket(session)
        bindPricePerTicket(session)
        bindDate(plan, session)
        bindPlace(plan, session)
    }

    @SuppressLint("SetTextI18n")
    private fun bindSessionLabel(session: Session2, plan: Plan2, purchaseInfo: SummaryPresenter.PlanPurchaseInfo) {
        val sessionTitleAndDate = session.label
        // specialAccess is used only for the two special access plan ids; for any other plan it is
        // ignored even when set.
        val accessPlan: PlanWithSpecialAccess? = if (isSpecialPlan(plan.id.toLong())) {
            purchaseInfo.ticketSelection.specialAccess
        } else {
            null
        }
        // For example, access name "VIP" and label "Sat 20:00" give "VIP\nSat 20:00"; without an
        // access plan, only the label is shown.
        binding.tvSessionLabel.text = (if (accessPlan != null) (accessPlan.name + "\n") else "") + sessionTitleAndDate
    }

    private fun bindNumTickets(planPurchaseInfo: SummaryPresenter.PlanPurchaseInfo, numTickets: Int) {
        // The text is written only for more than one ticket; for a single ticket tvNumTickets
        // keeps its existing text.
        if (planPurchaseInfo.ticketSelection.numTickets > 1) {
            binding.tvNumTickets.text = context.getString(R.string.purchase_summary_ticket_number, numTickets)
        }
    }

    private fun bindTotalPrice(session: Session2, numTickets: Int) {
        // If no formatter exists, formatTotal returns null and the total text is cleared.
        binding.tvTotalPrice.text = formatTotal(session, numTickets)
    }

    /**
     * Reverses showVoucherApplied: the given total replaces the discounted one, and the apply
     * control returns while the clear, discount and benefit views are hidden.
     */
    fun showVoucherRemoved(totalPriceText: String) {
        binding.tvTotalPrice.text = totalPriceText
        binding.tvApplyVoucher.visibility = View.VISIBLE
        binding.tvClearVoucher.visibility = View.GONE
        binding.tvDiscount.visibility = View.GONE
        binding.tvBenefit.visibility = View.GONE
    }

    fun hideApplyVoucher() {
        binding.tvApplyVoucher.visibility = View.GONE
    }

    fun hideStaffVoucherAutoApplied() {
        binding.tvFeverStaffVoucherAutoApplied.visibility = View.GONE
    }

    fun showStaffVoucherAutoApplied() {
        binding.tvFeverStaffVoucherAutoApplied.visibility = View.VISIBLE
    }

    /**
     * The discounted price takes the total's place, and the original total moves to tvDiscount,
     * shown struck through.
     */
    fun showVoucherApplied(finalPriceText: String, totalPriceText: String, benefitText: String?) {
        binding.tvClearVoucher.visibility = View.VISIBLE
        binding.tvApplyVoucher.visibility = View.GONE
        binding.tvTotalPrice.text = finalPriceText
        binding.tvDiscount.visibility = View.VISIBLE
        binding.tvDiscount.text = totalPriceText
        // The strike flag is ORed in so the paint flags already on the view are kept.
        binding.tvDiscount.paintFlags = binding.tvDiscount.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvBenefit.text = benefitText
        binding.tvBenefit.visibility = View.VISIBLE
    }
}
