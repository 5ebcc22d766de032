/*
 * Shows a referral voucher. A ReferralVoucherViewModel is built with the launch's event source,
 * and its voucher-state and progress LiveData drive the screen: it shows either the voucher
 * fragment or a network-error overlay whose retry reloads the voucher, with a loader on top. Back
 * presses go first to the voucher fragment's child back stack, then to this activity's back stack,
 * and only then close the screen. The Dismissible and Refreshable callbacks only forward to the
 * view model's share and help-tracking calls.
 */
package com.jalverex.fever.vouchers.ui.activity

import analytics.SourceName
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callback.Dismissible
import app.callback.Refreshable
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.vouchers.ui.fragment.ReferralRevampVoucherFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import ui.binding.ActivityReferralVoucherBinding
import app.extensions.activityViewBinding
import app.extensions.hide
import app.extensions.show
import referral.ReferralVoucherViewModel
import app.update.ForceUpdateActivity

class ReferralVoucherActivity : ForceUpdateActivity(), Dismissible, Refreshable  {

    companion object Launcher {
        private const val REFERRAL_EVENT_SOURCE = "REFERRAL_EVENT_SOURCE"
        private const val REFERRAL_REVAMP_VOUCHER_TAG = "REFERRAL_REVAMP_VOUCHER_TAG"
        
        /**
         * Only the source's sourceName string travels in the extras, and it defaults to the
         * own-profile source.
         */
        fun launch(parent: Activity, eventSource: SourceName = SourceName.SOURCE_OWN_PROFILE) =
            parent.startActivity(
                Intent(parent, ReferralVoucherActivity::class.java).apply {
                    data = null
                    putExtras(bundleOf(REFERRAL_EVENT_SOURCE to eventSource.sourceName))
                }
            )
    }
    
    private val binding by activityViewBinding(ActivityReferralVoucherBinding::inflate)

    /**
     * Falls back to an empty string when the activity was started without the extra, for example
     * by an intent not built through launch.
     */
    private val eventSource: String by lazy {
        intent.extras?.getString(REFERRAL_EVENT_SOURCE) ?: ""
    }

    /**
     * The factory runs only when the provider holds no stored instance for this activity, so after
     * a configuration change the existing view model is reused. Every instance it creates uses the
     * ExistingReferral view source.
     */
    private val viewModel: ReferralVoucherViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ReferralVoucherViewModel(
                    viewSource = ReferralVoucherViewModel.ReferralSource.ExistingReferral,
                    eventSource = eventSource
                ) as T
            }
        })[ReferralVoucherViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupToolbar, which looks up the toolbar in this inflated layout.
        setContentView(binding.root)

        setupToolbar()

        observeViewModel()

        setupRetryButton()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)  
        toolbar.setNavigationIcon(com.jalverex.fever.R.drawable.ic_back_white)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onBackPressed() {
        // The safe cast yields null when no fragment carries the tag or it has another type; the
        // screen then closes at once.
        val fragment = supportFragmentManager.findFragmentByTag(REFERRAL_REVAMP_VOUCHER_TAG) as? ReferralRevampVoucherFragment

        // The voucher fragment and then the back stack get the back press before the screen closes
        if (fragment == null || !fragment.hasChildBackStack() && !supportFragmentManager.popBackStackImmediate()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow takes the same fragment-first back path. The returned
                // value still comes from the superclass.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRetryButton() {
        binding.ecOverlay.apply {
            // The overlay is always in network-error mode, so an Empty state is shown as that
            // error with a retry button.
            setViewMode(EmptyCaseView.ViewMode.ErrorType.NetworkError)
            setRetryButtonClickListener {
                viewModel.reloadVoucher()
            }
        }
    }


    private fun observeViewModel() {
        // Both observers use the activity as lifecycle owner, so states arrive only while it is
        // started.
        viewModel.voucherState.observe(this) { state ->
            manageUIState(state)
        }

        viewModel.progress.observe(this) { progressState ->
            manageLoadingState(progressState)
        }
    }

    private fun manageUIState(state: ReferralVoucherViewModel.VoucherUiState) {
        when (state) {
            is ReferralVoucherViewModel.VoucherUiState.ShowData -> {
                showVoucherFragment(state.voucher)
                hideEmptyState()
            }
            is ReferralVoucherViewModel.VoucherUiState.Empty -> {
                hideFragmentContainer()
                showEmptyState()
            }
        }
    }

    private fun showVoucherFragment(voucher: ReferralVoucher) {
        val existingFragment = supportFragmentManager.findFragmentByTag(REFERRAL_REVAMP_VOUCHER_TAG)
        // The fragment is created only once. After a restore, or on a later ShowData, the tagged
        // fragment is kept and the new voucher is not passed to it.
        if (existingFragment !is ReferralRevampVoucherFragment) {
            val fragment = ReferralRevampVoucherFragment.newInstance(voucher)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, REFERRAL_REVAMP_VOUCHER_TAG)
                .commit()
            }
            // Runs in both cases because an earlier Empty state may have hidden the container.
            binding.fragmentContainer.show()
    }

    private fun hideFragmentContainer() {
        binding.fragmentContainer.hide()
    }

    private fun hideEmptyState() {
        binding.ecOverlay.hide()
    }

    private fun showEmptyState() {
        binding.ecOverlay.show()
    }

    private fun manageLoadingState(progressState: ReferralVoucherViewModel.ProgressState) {
        // The loader is toggled independently of the voucher state, so it can overlay either the
        // fragment or the error view.
        when (progressState) {
            is ReferralVoucherViewModel.ProgressState.Loading -> {
                showLoading()
            }
            is ReferralVoucherViewModel.ProgressState.Idle -> {
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        binding.loaderView.show()
    }

    private fun hideLoading() {
        binding.loaderView.hide()
    }

    /**
     * Dismissal is forwarded as a share click, and onRefresh below is forwarded as a help-click
     * tracking call.
     */
    override fun onDismiss() {
        viewModel.onShareClicked()
    }

    override fun onRefresh() {
        viewModel.trackHelpClicked()
    }
}
