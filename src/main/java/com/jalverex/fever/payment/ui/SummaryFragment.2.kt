/*
 * Runs the checkout summary screen. It reads a BookingInfo from its arguments, passes it to a
 * PaymentViewModel shared with the host activity, and redraws the screen from the states and
 * events that view model publishes. In onViewCreated the booking is read first, then the header
 * child fragment is attached, then LiveData observers are registered with small handler objects
 * that each receive this fragment. Input flows the other way: debounced clicks, the toolbar menu,
 * the back button and activity results all call view model methods rather than changing views
 * directly. handleEvent maps each SummaryAction to another screen, a dialog, new Compose content,
 * or an external payment resolver whose result goes back to the view model. All view work goes
 * through binding, which exists only between onCreateView and onDestroyView.
 */
package com.jalverex.fever.payment.ui

import a6.t0_2
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.booking.model.BookingInfo
import extensions.setOnDebouncedClickListener
import coil.load
import coil.request.Disposable
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyApplyPointsSelectorFragment
import com.jalverex.fever.payment.ui.summaryHeader.ui.SummaryHeaderFragment
import com.jalverex.fever.plans.ui.activity.AddPaymentMethodActivity
import com.jalverex.fever.ui.view.CustomBottomSheetDialogFragment
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.SummaryBinding
import ui.theme.CalendarSurface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.jalverex.webview.utils.EventObserver
import app.pricebreakdown.LogoAdapter
import jalvenex.ConfirmActionProcessor
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import com.stripe.android.PaymentConfiguration
import paymentinfo.PaymentMethodInfo
import paymentinfo.getPaymentMethodInfo
import app.payu.PayUResolver as PayUProvider
import app.phonepe.PhonePeResolver as PhonePePaymentLauncher
import app.support.PriceToFormat
import ui.purchase.ActionResultRenderer
import selector.PaymentMethodBottomSheetPresenter
import snackbar.Snackbar
import support.help.HelpInfo
import config.ConfigApiHolder
import app.ui.layout.SnackbarStyles
import app.ui.layout.SpacingItemDecoration
import app.context.setPriceText
import app.context.showInfoDialogDefault
import app.extensions.gone
import app.extensions.visible
import vouchernav.VoucherNavigator

/**
 * Implements AndroidScopeComponent, so Koin lookups through scope resolve in the scope created by
 * fragmentScope and tied to this fragment.
 */
class SummaryFragment :
    BaseFragment(),
    AndroidScopeComponent {

    // region Class Members

    private val adapter = LogoAdapter()
    /**
     * Assigned in onViewCreated from the fragment arguments, and reading it earlier throws
     * UninitializedPropertyAccessException. The viewModel parameters read this property, so
     * viewModel must not be accessed before that assignment.
     */
    internal lateinit var bookingInfo: BookingInfo

    /**
     * Set in setupSummaryHeader to either the header restored by tag or a new instance. It is null
     * before that, and handleNavigation's calls on it are skipped in that case.
     */
    private var summaryHeaderFragment: SummaryHeaderFragment? = null

    /**
     * Kept so handleResult can remove the callback before it forwards a user cancel to the
     * activity.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Taken from the spinner image in onViewCreated and cleared in onDestroyView. While it is
     * null, showSpinner and hideSpinner leave the animation alone.
     */
    private var loadingAnimation: AnimationDrawable? = null

    private var _binding: SummaryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. After _binding is cleared, any access throws
     * a NullPointerException.
     */
    internal val binding: SummaryBinding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     * bookingInfo is passed as a creation parameter, and because the delegate resolves lazily, it
     * is read on the first access of viewModel rather than at construction.
     */
    val viewModel: PaymentViewModel by activityViewModel { parametersOf(bookingInfo) }

    /**
     * Fetched from Koin on first access and reused afterwards. showChangePaymentMethodScreen sets
     * its add-button flag and selection before composing the selector content.
     */
    internal val paymentMethodPresenter: PaymentMethodBottomSheetPresenter by lazy {
        get<PaymentMethodBottomSheetPresenter>()
    }

    /**
     * Created on first use, which in this class is applyDiscount.
     */
    private val voucherNavigator: VoucherNavigator by lazy {
        VoucherNavigator()
    }

    /**
     * Koin scope bound to this fragment's lifecycle and exposed through AndroidScopeComponent.
     */
    override val scope: Scope by fragmentScope()

    /**
     * Injected lazily from Koin, so it is resolved on first access.
     */
    internal val paymentConfiguration: PaymentConfiguration by inject()

    /**
     * Built on first use by the given initializer, which receives this fragment. SYNCHRONIZED
     * makes the initializer run once even if the first accesses happen concurrently.
     * handlePaymentAction uses it for ResolvePhonePePaymentMethod redirections.
     */
    private val resultLauncher: PhonePePaymentLauncher by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        KsServiceProvider(this, null, null)
    )

    /**
     * Same lazy, synchronized construction as resultLauncher. It serves ResolvePayUPaymentMethod
     * actions.
     */
    private val payUHandler: PayUProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        YrServiceProvider(this, null, null)
    )

    /**
     * Same lazy, synchronized construction. It serves ResolveJalvenexPaymentMethod challenges.
     */
    private val paymentProcessor: ConfirmActionProcessor by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DqServiceProvider(this, null, null)
    )

    // endregion

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the parent; the fragment manager adds the returned root to
        // container.
        _binding = SummaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow ends in viewModel.cancelCheckout, the same call the back callback makes.
        // Whatever super returns is passed back, including for the two handled items.
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.cancelCheckout()
            }
            R.id.action_help -> {
                viewModel.openUserDetails()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From Android 13 (TIRAMISU) the typed getSerializable is used; older versions cast the
        // untyped result. In both cases a missing argument or a wrong type ends in the
        // ClassCastException, so the fragment must be created through newInstance.
        bookingInfo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_BOOKING_INFO, BookingInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_BOOKING_INFO) as? BookingInfo
        }) ?: throw ClassCastException("Error obtaining the serializable value")

        // The logo list uses the single adapter field, which renderState later fills through
        // setLogos. The item spacing comes from R.dimen.size_1.
        with(binding) {
            with(paymentMethodLogos) {
                adapter = this@SummaryFragment.adapter
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.size_1),
                        true,
                        false
                    )
                )
            }
        }

        // The installments view gets the booking once here, while renderState decides its
        // visibility and options on every state.
        binding.installmentsView.bind(bookingInfo)

        // Must run after bookingInfo is assigned, because a new header is created from it.
        setupSummaryHeader()

        // Observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed and they are registered again on the next onViewCreated. Navigation events are
        // wrapped in EventObserver before reaching ActionObserver.
        with(viewModel) {
            getLoadingState().observe(viewLifecycleOwner, PurchaseTermsHandler(this@SummaryFragment))
            getSummaryState().observe(viewLifecycleOwner, SummaryStateHandler(this@SummaryFragment))
            getButtonState().observe(viewLifecycleOwner, LoyaltyStateHandler(this@SummaryFragment))
            getNavigationEvents().observe(
                viewLifecycleOwner,
                EventObserver(ActionObserver(this@SummaryFragment))
            )
            getUiState().observe(viewLifecycleOwner, TooltipStateHandler(this@SummaryFragment))
            bindSummary(this@SummaryFragment)
        }

        // The cast requires the spinner's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        loadingAnimation = binding.purchaseLoadingSpinner.drawable as AnimationDrawable

        setupClickListeners()
        // Registered last, against viewLifecycleOwner, so the callback is removed together with
        // the view.
        registerBackCallback()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results without data, or with any code other than RESULT_OK, are ignored, which includes
        // a cancelled screen.
        if (intent == null || resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Payment method result. The extra must be present and must be a PaymentMethod,
            // because the non-null cast throws otherwise.
            1001 -> {
                val newSelection = intent.getSerializableExtra("payment_result") as PaymentMethod
                viewModel.refreshPaymentMethod(newSelection)
            }
            // Voucher result. Both the discount response and the applied code must be present,
            // because a missing one makes its cast throw. Any other request code falls through and
            // is ignored.
            10002 -> {
                val discount =
                    intent.getSerializableExtra("extra_prices_vouchers_apply") as ApplyDiscountResponse
                val code = intent.getSerializableExtra("extra_applied_voucher") as String
                viewModel.applyVoucher(discount, code)
            }
        }
    }

    override fun onDestroyView() {
        // The binding is dropped with the view, so view references do not outlive the view.
        _binding = null
        loadingAnimation = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    // endregion

    // region Private Methods

    internal fun renderState(state: SummaryState) {
        // Applies a whole SummaryState on each call, so every section is set from this state and
        // not from earlier renders. The exceptions are the logos and the countdown, which keep
        // their previous content when their fields are null.
        with(binding) {
            // With no payment method, the empty layout with the add button is shown. Otherwise the
            // title, description and icon come from getPaymentMethodInfo.
            state.paymentMethod?.let {
                val paymentMethodItemUI = getPaymentMethodInfo(it, requireContext())
                bindPaymentMethod(paymentMethodItemUI) ?: showNoPaymentMethod()
            } ?: showNoPaymentMethod()

            val installmentPaymentMethod = state.paymentMethod as? ProcessOutPaymentMethod.CardInstallment
            val availableInstallments = installmentPaymentMethod?.installments

            // Installments appear only for a CardInstallment with at least one option and a final
            // price above zero. For example, a card with three options and a final price of 0.0
            // hides the view.
            if (installmentPaymentMethod != null &&
                    availableInstallments?.isNotEmpty() == true &&
                    state.finalPrice.price > 0.0) {
                installmentsView.visible()
                installmentsView.setInstallments(
                    installments = state.paymentMethod.installments,
                    onInstallmentSelected = InstallmentSelectionHandler(viewModel)
                )
            } else {
                installmentsView.gone()
            }

            state.paymentMethodLogosUI?.let { adapter.setLogos(it) }

            purchaseSummaryButton.setEnabled(state.isPurchasable)
            bindPurchaseButtonPrice(state.finalPrice)

            // hideSpinner also calls viewModel.clearPendingState. That call therefore happens on
            // every render whose screenLoading is false, not only when a spinner was showing.
            if (state.screenLoading) showSpinner() else hideSpinner()
            if (state.paymentMethodLoading) showPaymentMethodLoading() else hidePaymentMethodLoading()
            state.timer?.let { showCountdown(it) }

            // Replaces the Compose content of headerContent on every render with content built
            // from this state.
            showPriceSummary(state)
        }
    }

    /**
     * setVisible(true, true) resets the animation to its first frame before start, so each show
     * begins from the start.
     */
    private fun showSpinner() {
        with(binding) {
            purchaseLoadingSpinner.visible()
            loadingAnimation?.apply {
                setVisible(true, true)
                start()
            }
        }
    }

    /**
     * Hide only hides the container and leaves its Compose content in place. Show sets new content
     * each time; that content is disposed when the view lifecycle is destroyed, not when the
     * container is detached.
     */
    internal fun updatePurchaseTerms(purchaseTermsVisibility: PurchaseTermsVisibility) {
        when (purchaseTermsVisibility) {
            PurchaseTermsVisibility.Hide -> binding.termsContainer.gone()
            is PurchaseTermsVisibility.Show -> {
                binding.termsContainer.visible()
                binding.termsContainer.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                    )
                    setContent { PurchaseTermsContent(purchaseTermsVisibility, this@SummaryFragment).invoke() }
                }
            }
        }
    }

    /**
     * The add button and the change link call different view model methods, showPaymentOptions and
     * proceedToPayment. All three listeners get ANIMATION_DURATION, 1500 ms, as their debounce
     * interval.
     */
    private fun setupClickListeners() {
        binding.addPaymentMethodButton.setOnDebouncedClickListener(ANIMATION_DURATION) {
            viewModel.showPaymentOptions()
        }

        binding.changePaymentMethodText.setOnDebouncedClickListener(ANIMATION_DURATION) {
            viewModel.proceedToPayment()
        }

        binding.purchaseSummaryButton.setOnDebouncedClickListener(ANIMATION_DURATION) {
            viewModel.submitPayment()
        }
    }

    /**
     * While the callback is registered it takes every back press and turns it into
     * viewModel.cancelCheckout. Its owner is viewLifecycleOwner, so the dispatcher drops it when
     * the view is destroyed.
     */
    private fun registerBackCallback() {
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.cancelCheckout()
        }
    }

    /**
     * The presenter is configured first, and only then does paymentSelectorContent get new content
     * built from this fragment. The result of run is not used; also only orders the two steps.
     */
    private fun showChangePaymentMethodScreen(
        selectedPaymentMethod: PaymentMethod?,
        addPaymentMethodEnabled: Boolean,
    ) {
        paymentMethodPresenter.run {
            setAddButtonVisible(addPaymentMethodEnabled)
            bind(selectedPaymentMethod)
        }.also {
            binding.paymentSelectorContent.apply {
                setContent {
                    CalendarSurface { ChangePaymentMethodContent(this@SummaryFragment).invoke() }
                }
            }
        }
    }

    /**
     * The animation stop is skipped once loadingAnimation has been cleared in onDestroyView.
     */
    private fun hideSpinner() {
        with(binding) {
            purchaseLoadingSpinner.gone()
            loadingAnimation?.stop()
            viewModel.clearPendingState()
        }
    }

    /**
     * After recreation the child fragment manager may already hold a header under
     * SUMMARY_HEADER_FRAGMENT_TAG, and that header is reused so a second one is never added. Only
     * when no header exists is a new one built from bookingInfo and placed through the
     * transaction. In the reuse branch the transaction is started but nothing is added to it.
     */
    private fun setupSummaryHeader() {
        childFragmentManager.beginTransaction().also { transaction ->
            (childFragmentManager.findFragmentByTag(SUMMARY_HEADER_FRAGMENT_TAG) as? SummaryHeaderFragment)?.let {
                summaryHeaderFragment = it
            } ?: SummaryHeaderFragment.newInstance(bookingInfo).also {
                transaction.s(R.id.summaryHeaderFragmentContainer, it, SUMMARY_HEADER_FRAGMENT_TAG)
                transaction.h()
                summaryHeaderFragment = it
            }
        }
    }

    private fun showPriceSummary(state: SummaryState) {
        binding.headerContent.apply {
            setContent { CaptchaInfoContent(state).invoke() }
        }
    }

    /**
     * Pending leaves the header untouched. Hide dismisses the header's tooltip and Show reloads
     * its summary, and both calls are skipped while summaryHeaderFragment is null.
     */
    internal fun handleNavigation(paymentVisibility: PaymentVisibility) {
        when (paymentVisibility) {
            PaymentVisibility.Pending -> Unit
            PaymentVisibility.Hide -> {
                resetSummaryHeader()
            }
            PaymentVisibility.Show -> {
                showSummaryHeaderRefresh()
            }
        }
    }

    /**
     * Formats the pair as two plain integers, first then second, with no padding. For example,
     * Pair(4, 5) passes "4" and "5" to the string resource.
     */
    private fun Pair<Int, Int>.getFormattedRemainingTime(): String {
        return getString(R.string.summary__pix_remaining_time, first.toString(), second.toString())
    }

    /**
     * Switches the card to the selected state: the secure-payment block and add button are hidden
     * and the change link is shown. A description that is empty or only whitespace hides the
     * subtitle. The return value is the image request from loadNetworkImage.
     */
    private fun bindPaymentMethod(paymentMethodUI: PaymentMethodInfo): Disposable? {
        with(binding) {
            securePaymentContainer.gone()
            changePaymentMethodText.visible()
            addPaymentMethodButton.gone()

            paymentMethodTitle.text = paymentMethodUI.title
            paymentMethodSubtitle.text = paymentMethodUI.description

            paymentMethodSubtitle.visibility = if (paymentMethodUI.description.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The same placeholder resource fills both the loading slot and the error slot.
            return paymentMethodIcon.loadNetworkImage(
                paymentMethodUI.icon,
                paymentMethodUI.placeholderRes,
                paymentMethodUI.placeholderRes

            )
        }
    }

    /**
     * Starts a Coil request for url, which may be any model Coil accepts, and returns its
     * Disposable so the request can be cancelled.
     */
    private fun ImageView.loadNetworkImage(
        url: Any?,
        placeholder: Int,
        errorDrawable: Int
    ): Disposable {
        return load(url) {
            j(placeholder)
            h(errorDrawable)
            e(t0_2.b_2())
            c(false)
        }
    }

    /**
     * The dialog cannot be cancelled, and its OK button calls viewModel.openSummary. Nothing is
     * shown when the fragment is detached from an activity.
     */
    private fun showPaymentError(message: String) {
        activity?.apply {
            showInfoDialogDefault(
                Pair("title_data", R.string.purchase__error__default_error__title),
                Pair("description_data", message),
                Pair("button_data", R.string.common__ok),
                positiveButtonListener = {
                    viewModel.openSummary()
                },
                isCancelable = false
            )
        }
    }

    /**
     * The button text is built by setPriceText from the price and the purchase title resource.
     */
    private fun bindPurchaseButtonPrice(price: PriceToFormat) {
        binding.purchaseSummaryButton.run {
            setPriceText(
                this,
                price,
                R.string.purchase_summary__purchase_button__title__android
            )
        }
    }

    /**
     * Passes the booking and the discount, which may be null, to VoucherNavigator together with
     * this fragment.
     */
    private fun applyDiscount(bookingInfo: BookingInfo, discount: ApplyDiscountResponse?) {
        voucherNavigator.launchTaxDetail(
            fragment = this,
            bookingInfo = bookingInfo,
            applyDiscountResponse = discount
        )
    }

    /**
     * Shows the countdown each time a timer arrives. In this class it is hidden again only by
     * showSeatsReleased.
     */
    private fun showCountdown(remainingTime: Pair<Int, Int>) {
        val formattedRemainingTime = remainingTime.getFormattedRemainingTime()
        with(binding.releaseSeatsText) {
            visible()
            text = getString(R.string.screen__free_selection_map__countdown__text, formattedRemainingTime)
        }
    }

    /**
     * Runs for SummaryAction.ClearState. It hides the countdown and blocks the screen with the
     * expiration dialog.
     */
    private fun showSeatsReleased() {
        with(binding) {
            releaseSeatsText.gone()
            // The dialog cannot be cancelled, so leaving the screen only happens through its
            // dismiss action, which calls viewModel.cancelCheckout().
            activity?.showInfoDialogDefault(
                Pair("title_data", R.string.common__modal__expiration_time__title),
                Pair("description_data_resource", R.string.common__modal__expiration_time__description),
                Pair("button_data", R.string.common__ok),
                positiveButtonListener = {
                    viewModel.cancelCheckout()
                },
                isCancelable = false
            )
        }
    }

    /**
     * Clears the selector area by setting empty Compose content. This removes whatever
     * showPaymentSelector, showChangePaymentMethodScreen or showPaymentMethodDetails placed there.
     */
    internal fun refreshContent() {
        binding.paymentSelectorContent.apply {
            setContent {}
        }
    }

    private fun hidePaymentMethodLoading() {
        binding.paymentMethodLoading.gone()
    }

    private fun showPaymentMethodLoading() {
        binding.paymentMethodLoading.visible()
    }

    /**
     * Resets the card to the empty state, the reverse of bindPaymentMethod, and also hides the
     * installments view.
     */
    private fun showNoPaymentMethod() {
        with(binding) {
            securePaymentContainer.visible()
            addPaymentMethodButton.visible()
            changePaymentMethodText.gone()

            paymentMethodIcon.setImageResource(R.drawable.ic_fever_credit_card)
            paymentMethodTitle.text = getString(R.string.purchase_summary__no_payment_method__title)
            paymentMethodSubtitle.text = getString(R.string.purchase_summary__no_payment_method__subtitle)

            installmentsView.gone()
        }
    }

    /**
     * A null message falls back to the generic error text. SnackbarStyles.errorStyle must be set,
     * because the !! throws otherwise. If create returns null, nothing is shown.
     */
    private fun showError(errorMessage: String?) {
        Snackbar.create(
            requireActivity(),
            errorMessage ?: getString(R.string.generic__error__message),
            SnackbarStyles.errorStyle!!,
            binding.container
        )?.show()
    }

    /**
     * Unlike showPaymentError, this dialog gets no cancel flag and no button listener.
     */
    private fun showMessageDialog(titleRes: Int, message: String) {
        activity?.apply {
            showInfoDialogDefault(
                Pair("title_data", titleRes),
                Pair("description_data", message),
                Pair("button_data", R.string.common__ok)
            )
        }
    }

    /**
     * PendingReward shows the lazy loader and makes the view visible. Cashback and Points hide the
     * loader and bind their own preview. Only NoReward and PendingReward change the view's
     * visibility here.
     */
    internal fun updateBenefitPreview(reward: SummaryState.Reward) {
        binding.benefitPreviewView.apply {
            when (reward) {
                SummaryState.Reward.NoReward -> gone()
                SummaryState.Reward.PendingReward -> {
                    showLazyLoader()
                    visible()
                }
                is Cashback -> {
                    hideLazyLoader()
                    bindCashPreview(reward)
                }
                is Points -> {
                    hideLazyLoader()
                    bindPointsPreview(reward)
                }
            }
        }
    }

    private fun showPaymentSelector() {
        binding.paymentSelectorContent.apply {
            setContent {
                CalendarSurface { PaymentSelectorContent(this@SummaryFragment).invoke() }

            }
        }
    }

    /**
     * Starts AddPaymentMethodActivity through its start helper, with this fragment as the caller.
     */
    private fun openAddPaymentMethod(bookingInfo: BookingInfo) {
        AddPaymentMethodActivity.start(this, bookingInfo)
    }

    /**
     * Returns without doing anything when the fragment is detached. Every outcome ends with
     * finish, so the caller receives the result set by the first two branches. SoldOut uses the
     * result code 100 with the session id stored under SOLD_OUT_SESSION_ID.
     */
    private fun handleResult(summaryResult: BookingOutcome) {
        val activity = activity ?: return
        when (summaryResult) {
            is BookingOutcome.SoldOut -> {
                val result = Intent()
                result.putExtra(SOLD_OUT_SESSION_ID, summaryResult.sessionId)
                // Result code for a sold-out session
                activity.setResult(100, result)
            }
            is BookingOutcome.BookSuccess -> {
                val result = Intent()
                result.putExtra("book_result", summaryResult.bookResult)
                activity.setResult(Activity.RESULT_OK, result)
            }
            is BookingOutcome.UserCancel -> {
                // Remove this fragment's callback first. Otherwise onBackPressed would be
                // dispatched back into viewModel.cancelCheckout() instead of reaching the activity's default
                // handling.
                backPressedCallback?.remove()
                activity.onBackPressed()
            }
        }
        activity.finish()
    }

    /**
     * The help screen opens through the config API taken from the ConfigApiHolder singleton, with
     * the current activity.
     */
    private fun openExternalFlow(helpInfo: HelpInfo) {
        val navigator = ConfigApiHolder.getInstance().getConfigApi()
        navigator.goToHelpScreen(requireActivity(), helpInfo)
    }

    /**
     * The renderer is shown first. Only its completion lambda passes the outcome back to
     * viewModel.onSummaryResult.
     */
    private fun handleAction(
        summaryResult: BookingOutcome,
        actionResultRenderer: ActionResultRenderer
    ) {
        actionResultRenderer.show(requireActivity()) {
            viewModel.onSummaryResult(summaryResult)
        }
    }

    /**
     * Replaces the selector area with the content for the given method, which also receives the
     * view model.
     */
    private fun showPaymentMethodDetails(selectedPayment: PaymentMethod) {
        binding.paymentSelectorContent.setContent {
            CalendarSurface {
                PaymentMethodContent(
                    selectedPayment = selectedPayment,
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * The bottom sheet is shown in childFragmentManager, so it belongs to this fragment rather
     * than the activity.
     */
    private fun openLoyaltyPoints() {
        val fragment = LoyaltyApplyPointsSelectorFragment.newInstance(bookingInfo = bookingInfo)
        CustomBottomSheetDialogFragment()
            .withContentFragment(fragment)
            .showIn(childFragmentManager)
    }

    /**
     * Launches the voucher screen for this booking and passes both the activity and this fragment.
     */
    private fun openVouchers(bookingInfo: BookingInfo) {
        VouchersActivity.launchForBooking(
            requireActivity(),
            this,
            bookingInfo
        )
    }

    /**
     * Maps each SummaryAction to a single handler. Several names differ from their targets:
     * ShowBookingInfo opens add-payment-method, ShowBookingSummary opens vouchers, ShowMessage
     * shows the payment error dialog, ClearState shows the seats-released dialog and Dismiss opens
     * loyalty points.
     */
    internal fun handleEvent(summaryAction: SummaryAction) {
        when (summaryAction) {
            is SummaryAction.ResolvePaymentMethodAction -> handlePaymentAction(summaryAction)
            is SummaryAction.ScrollToPurchaseTerms -> scrollToPurchaseTerms()
            is SummaryAction.ShowBookingInfo -> openAddPaymentMethod(summaryAction.bookingInfo)
            is SummaryAction.ShowSummaryResult -> handleResult(summaryAction.summaryResult)
            is SummaryAction.ShowLastPaymentMethod -> {
                showChangePaymentMethodScreen(
                    selectedPaymentMethod = summaryAction.lastPaymentMethod,
                    addPaymentMethodEnabled = summaryAction.isAddPaymentMethodEnabled
                )
            }
            is SummaryAction.ShowHelpInfo -> openExternalFlow(summaryAction.helpInfo)
            is SummaryAction.ShowBookingSummary -> openVouchers(summaryAction.bookingInfo)
            is SummaryAction.ShowErrorMessage -> showError(summaryAction.error)
            is SummaryAction.ShowMessage -> showPaymentError(summaryAction.message)
            is SummaryAction.ShowDiscountApplied -> applyDiscount(
                summaryAction.bookingInfo,
                summaryAction.applyDiscountResponse
            )
            is SummaryAction.ShowError -> showMessageDialog(summaryAction.titleRes, summaryAction.message)
            is SummaryAction.ShowAnimatedResult -> handleAction(
                summaryAction.result,
                summaryAction.animation
            )
            is SummaryAction.ShowRequiredUserInfoBottomSheet -> showPaymentMethodDetails(summaryAction.paymentMethod)
            is SummaryAction.ClearState -> showSeatsReleased()
            is SummaryAction.ShowPixNextAction -> viewModel.startPixPayment(this, summaryAction.pixData)
            is SummaryAction.ShowPaymentSelector -> showPaymentSelector()
            SummaryAction.Dismiss -> openLoyaltyPoints()
        }
    }

    private fun showSummaryHeaderRefresh() {
        summaryHeaderFragment?.reloadSummary()
    }

    private fun resetSummaryHeader() {
        summaryHeaderFragment?.dismissTooltip()
    }

    /**
     * Each branch hands a redirection or a challenge to its own resolver. The PhonePe result goes
     * to onPaymentAuthorizationResult and the PayU result goes to onPurchaseState.
     */
    private fun handlePaymentAction(action: SummaryAction.ResolvePaymentMethodAction) {
        when (action) {
            is SummaryAction.ResolvePaymentMethodAction.ResolvePhonePePaymentMethod -> {
                resultLauncher.resolveUrl(
                    action.redirectionUrl,
                    callback = { viewModel.onPaymentAuthorizationResult(it) }
                )
            }
            is SummaryAction.ResolvePaymentMethodAction.ResolvePayUPaymentMethod -> {
                payUHandler.resolvePayment(
                    paymentMethod = action.paymentMethod,
                    url = action.redirectionUrl,
                    callback = { viewModel.onPurchaseState(it) }
                )

            }
            is SummaryAction.ResolvePaymentMethodAction.ResolveJalvenexPaymentMethod -> {
                // The outcome callback launches a coroutine in viewLifecycleOwner.lifecycleScope
                // on Main, so the follow-up runs on the UI thread and is cancelled when the view
                // is destroyed. If the callback arrives after onDestroyView, reading
                // viewLifecycleOwner throws IllegalStateException.
                paymentProcessor.handleChallenge(
                    context = requireActivity(),
                    user = action.merchantInfo,
                    paymentMethod = action.paymentMethod,
                    paymentIntent = action.paymentIntent,
                    currencyCode = action.currency,
                    amount = action.amount,
                    paymentProcessOutcome = {
                        viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = SummaryCoroutine(this@SummaryFragment, it)
                        )
                    }
                )
            }
        }
    }

    internal fun scrollToPurchaseTerms() {
        // termsContainer.top is measured from its parent, so the scroll lands on the terms only
        // when that parent is the scroll view's content.
        with(binding) { scrollView.smoothScrollTo(0, termsContainer.top) }
    }

    // endregion

    companion object {

        /**
         * Key written by newInstance and read back in onViewCreated.
         */
        private const val ARG_BOOKING_INFO = "arg_booking_info"

        private const val SUMMARY_HEADER_FRAGMENT_TAG = "SummaryHeaderFragment"
        /**
         * Debounce interval in milliseconds for the three click listeners.
         */
        private const val ANIMATION_DURATION = 1500L

        /**
         * Extra key for the sold-out session id in the result Intent.
         */
        private const val SOLD_OUT_SESSION_ID = "session_id"

        // region Public Methods

        fun newInstance(bookingInfo: BookingInfo) = SummaryFragment().apply {
            // The booking is stored as a Serializable argument, so it survives fragment recreation
            // and is read again in onViewCreated.
            arguments = Bundle().apply {
                putSerializable(ARG_BOOKING_INFO, bookingInfo)
            }
        }
    }

    // endregion
}
