/*
 * Lists the user's vouchers and lets them redeem a typed code, or, when the launching intent
 * allows it, apply a voucher and return the resulting prices to the calling activity. The view
 * model is built from two intent extras and exposes three streams: the voucher list, discount
 * application and redemption. Each stream goes to a handler that switches the loading spinner,
 * error overlay, progress dialog or result dialogs. Typed codes go from the input dialog's confirm
 * callback to onRedeem. A failure reopens the input dialog with the last text, unless the code
 * matches the stored referral code, which gets referral dialogs instead.
 */
package com.jalverex.fever.vouchers.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ui.binding.VouchersBinding
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.util.views.DialogInputFragment
import com.jalverex.fever.vouchers.ui.dialog.ReferralErrorDialog
import com.jalverex.fever.vouchers.ui.dialog.ReferralSuccessDialog
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import decoration.SpacingItemDecoration
import extensions.withArgs
import callbacks.SurveyActionListener
import mapper.ReferralErrorMapper
import app.network.result.getErrorMessage
import referral.DiscountState as ApplyVoucherState
import referral.VouchersState as GetAllVouchersState
import referral.RedeemState as RedeemVoucherState
import referral.VoucherViewModel
import app.vouchers.VouchersAdapter

class VouchersFragment : BaseFragment(), ReferralErrorDialog.ReferralErrorListener {
    private var binding: VouchersBinding? = null
    private var adapter: VouchersAdapter? = null
    private var progressDialog: ProgressDialog? = null
    private var inputDialog: DialogInputFragment? = null
    private var emptyAnimation: AnimationDrawable? = null
    /**
     * Holds the most recently typed or submitted code so a failed redemption can reopen the input
     * dialog prefilled; cleared on cancel and on a successful redemption.
     */
    private var pendingVoucherText: String? = null
    /**
     * Set by submitVoucherCode and restored from saved state; redeem results whose code matches
     * it, ignoring case, get referral dialogs instead of the inline input error.
     */
    private var originalReferralCode: String? = null

    /**
     * Read lazily from the host activity's intent, so first access needs the fragment attached;
     * false when the intent or extra is missing.
     */
    private val allowApplyVouchers: Boolean by lazy {
        requireActivity().intent?.getBooleanExtra("extra_allow_apply_vouchers", false) ?: false
    }

    /**
     * The safe cast yields null when the extra is absent or of another type.
     */
    private val bookingInfo: BookingInfo? by lazy {
        requireActivity().intent?.getSerializableExtra("extra_booking_info") as? BookingInfo
    }

    /**
     * The factory passes both intent values to the constructor; the provider is scoped to this
     * fragment and reuses an existing instance, so the factory only runs when none exists yet.
     */
    private val viewModel: VoucherViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return VoucherViewModel(allowApplyVouchers, bookingInfo) as T
            }
        })[VoucherViewModel::class.java]
    }

    /**
     * Throws if used outside the window between onCreateView and onDestroyView, where binding is
     * non-null.
     */
    private val vBinding get() = binding!!

    private val inputListener = object : SurveyActionListener {
        override fun onCancel() {
            pendingVoucherText = null
            inputDialog = null
        }

        // Acts only while a dialog reference is held, so a confirm after onCancel cleared it does
        // nothing; empty text keeps the dialog open with an invalid-code error.
        override fun onConfirm(text: String) {
            inputDialog?.let { dialog ->
                pendingVoucherText = text
                if (text.isNotEmpty()) {
                    dialog.a3()
                    showProgressDialog()
                    viewModel.onRedeem(allowApplyVouchers, text)
                } else {
                    dialog.setPendingError(getString(R.string.dialog__add_voucher__invalid_code__text))
                    dialog.showPendingError()
                }
            }
        }
    }

    private val voucherItemListener = object : VouchersAdapter.VoucherListener {
        override fun onApplyClicked(voucher: Voucher) {
            viewModel.applyDiscount(voucher)
        }

        override fun onHowItWorksClicked(view: View) {
            // Opens the same redeem input dialog, with an empty prefill.
            showVoucherInputDialog("")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = VouchersBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    /**
     * Dismisses the progress dialog before the view goes away so it does not outlive the screen;
     * binding is cleared after super.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_voucher -> showVoucherInputDialog("")
        }
        // Returns super's result even for the handled add-voucher item.
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ORIGINAL_REFERRAL_CODE_STATE", originalReferralCode)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the referral code before observers are attached, so redeem results are compared
        // against the restored value.
        restoreReferralCode(savedInstanceState)
        setupRecycler()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle so they stop once the view and its binding are
        // gone.
        viewModel.getVouchersState().observe(viewLifecycleOwner, ::manageAllVouchersResponse)
        viewModel.getDiscountState().observe(viewLifecycleOwner, ::manageApplyVoucherResponse)
        viewModel.getRedeemState().observe(viewLifecycleOwner, ::manageRedeemVoucherResponse)
    }

    private fun setupRecycler() {
        // A drawable that is not an AnimationDrawable yields null, and start and stop are then
        // skipped.
        emptyAnimation = vBinding.ivLoadingSpinner.drawable as? AnimationDrawable

        adapter = VouchersAdapter(voucherItemListener).also { adapter ->
            vBinding.rvVouchers.adapter = adapter
            if (allowApplyVouchers) {
                // Spacing decoration is added only when applying vouchers is allowed.
                vBinding.rvVouchers.addItemDecoration(SpacingItemDecoration(adapter))
            }
        }
    }

    private fun manageApplyVoucherResponse(state: ApplyVoucherState) {
        when {
            // Loading while applying a discount reuses the list spinner; Success ends the
            // activity.
            state == ApplyVoucherState.Loading -> showEmptyState()
            state is ApplyVoucherState.Success -> finishWithAppliedVoucher(state)
            state is ApplyVoucherState.Error -> {
                hideEmptyState()
                showErrorState()
            }
        }
    }

    private fun manageAllVouchersResponse(state: GetAllVouchersState) {
        when {
            state == GetAllVouchersState.Loading -> showEmptyState()
            state is GetAllVouchersState.Success -> {
                hideEmptyState()
                showVouchers(state)
            }

            state is GetAllVouchersState.Error -> {
                hideEmptyState()
                showErrorState()
            }
        }
    }

    private fun showEmptyState() {
        // The spinner shows only when the adapter holds exactly one item: with 0 or 3 items, or no
        // adapter (itemCount null), it returns early.
        if (adapter?.itemCount != 1) return
        vBinding.ecOverlay.visibility = View.GONE
        vBinding.ivLoadingSpinner.visibility = View.VISIBLE
        emptyAnimation?.let {
            // Passing restart true makes the animation begin from its first frame each time.
            it.setVisible(true, true)
            it.start()
        }
    }

    private fun showErrorState() {
        with(vBinding.ecOverlay) {
            visibility = View.VISIBLE
            setViewMode(EmptyCaseView.ViewMode.ErrorType)
            // The retry listener is set every time the error overlay is shown and reloads the
            // voucher list.
            setRetryButtonClickListener(::retryClicked)
        }
    }

    private fun retryClicked(view: View?) {
        viewModel.reloadVouchers()
    }

    private fun hideEmptyState() {
        vBinding.ivLoadingSpinner.visibility = View.GONE
        emptyAnimation?.stop()
    }

    private fun showVouchers(state: GetAllVouchersState.Success) {
        adapter?.submitList(state.vouchers)
    }

    private fun finishWithAppliedVoucher(state: ApplyVoucherState.Success) {
        // requireActivity throws when the fragment is not added, so this guard also avoids setting
        // a result on an activity already finishing.
        if (isAdded && !requireActivity().isFinishing) {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().putExtra("extra_prices_vouchers_apply", state.prices)
                    .putExtra("extra_applied_voucher", state.voucher.code)
            )
            requireActivity().finish()
        }
    }

    /**
     * Builds a new dialog on every call, prefilled with the given text and capitalising input, and
     * records that text as pending.
     */
    fun showVoucherInputDialog(voucherText: String) {
        pendingVoucherText = voucherText
        val dialog = DialogInputFragment().apply {
            withArgs(
                "text_data" to voucherText,
                "title_data" to R.string.dialog__add_voucher__title,
                "button_data" to R.string.screen__dialog__confirm__button,
                "hint_data" to R.string.dialog__add_voucher__hint,
                "input_data" to InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            )
            setListener(inputListener)
        }

        // show throws IllegalStateException after state is saved; the dialog is still stored
        // below, so later errors target a dialog that may never have appeared.
        @Suppress("SwallowedException")
        try {
            dialog.show(requireActivity().supportFragmentManager, "REDEEM_VOUCHER_DIALOG")
        } catch (e: IllegalStateException) {
            // The dialog can't be shown in the current state; ignore
        }

        this.inputDialog = dialog
    }

    /**
     * States other than Success and Error are ignored here; the progress dialog is managed by the
     * callers of onRedeem.
     */
    private fun manageRedeemVoucherResponse(state: RedeemVoucherState) {
        when {
            state is RedeemVoucherState.Success -> handleVoucherRedeemed(state.voucher)
            state is RedeemVoucherState.Error -> handleRedeemResult(result = state)
        }
    }

    private fun handleVoucherRedeemed(voucher: Voucher?) {
        progressDialog?.dismiss()
        this@VouchersFragment.pendingVoucherText = null

        // Show messages only if voucher redeemed corresponds to referral
        if (originalReferralCode.equals(voucher?.code, true)) {
            showReferralSuccessDialog(voucher)
        }
    }

    private fun handleRedeemResult(result: RedeemVoucherState.Error) {
        progressDialog?.dismiss()

        // Same case-insensitive comparison as on success, applied to the code carried by the
        // error.
        if (originalReferralCode.equals(result.referralCode, true)) {
            // Show a specific message if the voucher redemption have failed for the referral code
            showReferralErrorDialog(result)
        } else {
            // Otherwise reopen the input dialog with the error message
            showRedeemError(result)
        }
    }

    private fun showRedeemError(result: RedeemVoucherState.Error) {
        // Reopens a fresh dialog with the last typed text, falling back to empty.
        showVoucherInputDialog(pendingVoucherText ?: "")
        val errorMessage = result.error.getErrorMessage()
        // Uses the error's own message when there is one, else the generic message; it is set on
        // the newly opened dialog.
        inputDialog?.setPendingError(errorMessage ?: getString(R.string.generic__error__message))
    }

    private fun showProgressDialog() {
        // Any previous progress dialog is dismissed first so at most one is tracked.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity).apply {
            setTitle(getString(R.string.screen__vouchers__loading__title))
            setMessage(getString(R.string.screen__vouchers__loading__message))
            show()
        }
    }

    private fun showReferralErrorDialog(result: RedeemVoucherState.Error) {
        // The tag lookup prevents stacking a second error dialog when results arrive again.
        if (childFragmentManager.findFragmentByTag("REFERRAL_ERROR_DIALOG_TAG") == null) {
            ReferralErrorDialog.create(
                ReferralErrorMapper.from(errorType = result.error)
            ).show(childFragmentManager, "REFERRAL_ERROR_DIALOG_TAG")
        }
    }

    /**
     * Retry from the referral error dialog redeems the stored referral code again; null becomes an
     * empty string.
     */
    override fun onRetry() {
        showProgressDialog()
        viewModel.onRedeem(allowApplyVouchers, originalReferralCode ?: "")
    }

    private fun showReferralSuccessDialog(voucher: Voucher?) {
        // An empty amount is passed when the voucher is null.
        val formattedAmount = voucher?.formattedAmount().orEmpty()
        if (childFragmentManager.findFragmentByTag("REFERRAL_SUCCESS_DIALOG") == null) {
            ReferralSuccessDialog
                .create(formattedAmount)
                .show(childFragmentManager, "REFERRAL_SUCCESS_DIALOG")
        }
    }

    private fun restoreReferralCode(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Runs only on recreation; a missing key restores an empty string, not null.
            originalReferralCode = savedInstanceState.getString("ORIGINAL_REFERRAL_CODE_STATE", "")
        }
    }

    companion object

    /**
     * Unlike the input dialog path, this marks the code as the referral code, so its result goes
     * to the referral dialogs; no input dialog is opened.
     */
    fun submitVoucherCode(voucherText: String) {
        // Redeems the code and keeps it as the referral code
        originalReferralCode = voucherText
        pendingVoucherText = voucherText
        showProgressDialog()
        viewModel.onRedeem(allowApplyVouchers, voucherText)
    }
}
