/*
 * Runs the referral voucher screen, driven by a ReferralVoucherViewModel. onViewCreated grabs the
 * spinner animation, gets the view model, subscribes four LiveData streams to the view lifecycle,
 * wires the share button and shows the spinner. The error and loading streams toggle an
 * EmptyCaseView overlay and the spinner. Successful referral and voucher results fill the
 * on-screen texts and store the code, share message and share URL in fields. The copy and share
 * click handlers read those fields later, so sharing before the referral result arrives passes
 * null message and URL.
 */
package com.jalverex.fever.vouchers.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.analytics.AnalyticsEvents
import com.jalverex.fever.analytics.ShareSource
import com.jalverex.fever.analytics.ShareType
import com.jalverex.fever.deeplink.DeeplinkTarget
import component.AppComponent as AppContainer
import com.jalverex.fever.model.Resource
import com.jalverex.fever.network.referral.model.ReferralCode
import com.jalverex.fever.network.referral.model.ReferralVoucherInfo
import base.BaseActivity
import com.jalverex.fever.ui.fragment.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.jalverex.fever.ui.view.SnackbarStyle
import de.keyboardsurfer.android.widget.crouton.Crouton
import kotlinx.android.synthetic.main.fragment_referral_voucher.*
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ReferralVoucherFragment : BaseFragment() {
    private lateinit var viewModel: ReferralVoucherViewModel
    private var spinnerAnimation: AnimationDrawable? = null
    private var voucherCode: String? = null
    private var shareMessage: String? = null
    private var shareUrl: String? = null

    /**
     * A getter-only property of type Unit, so just reading it runs the body; errorObserver hides
     * the overlay by naming it.
     */
    private val hideErrorOverlay: Unit
        get() {
            ecOverlay.visibility = View.GONE
        }

    private val retryClickListener = View.OnClickListener { viewModel.retry() }

    /**
     * Reading this shows the overlay in generic error mode, with a button that calls
     * viewModel.retry(). It does nothing while the host activity is missing or finishing, and it
     * assumes the host is a BaseActivity.
     */
    private val showErrorOverlay: Unit
        get() {
            if (activity != null && !(activity as BaseActivity).isFinishing) {
                ecOverlay.visibility = View.VISIBLE
                ecOverlay.setMode(EmptyCaseView.Mode.ERROR)
                ecOverlay.setButtonClickListener(retryClickListener)
            }
        }

    /**
     * true shows the error overlay and false hides it, but only while the host activity is present
     * and not finishing.
     */
    private val errorObserver = Observer<Boolean> { showUserError ->
        if (activity != null && !(activity as BaseActivity).isFinishing) {
            if (showUserError) showErrorOverlay else hideErrorOverlay
        }
    }
    private val loadingObserver = Observer<Boolean> { isLoading -> if (isLoading) showSpinner else hideSpinner }

    /**
     * Any Resource other than Success is ignored here, so earlier bound values stay on screen.
     */
    private val referralObserver = Observer<Resource<ReferralCode>> {
        if (it is Resource.Success) {
            bindReferral(it.value())
        }
    }
    private val voucherObserver = Observer<Resource<ReferralVoucherInfo>> {
        if (it is Resource.Success) {
            bindVoucher(it.value())
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Observing with viewLifecycleOwner detaches these observers when the view is
            // destroyed, so a recreated view does not add duplicates.
            error().observe(viewLifecycleOwner, errorObserver)
            loading().observe(viewLifecycleOwner, loadingObserver)
            referral().observe(viewLifecycleOwner, referralObserver)
            voucher().observe(viewLifecycleOwner, voucherObserver)
        }
    }

    private fun bindReferral(referralCode: ReferralCode) {
        // Tapping the code area copies the code to the clipboard under the referral label, gives a
        // short vibration, and shows an info Crouton inside this fragment's view.
        rlVoucherCodeReferral.setOnClickListener {
            val vibrator = (activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(referralCode.label(), referralCode.code())
            clipboard.setPrimaryClip(clip)

            // Pattern {60, 20} waits 60 ms and then vibrates for 20 ms; a repeat index of -1 plays
            // it once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(60, 20), -1))
            } else {
                vibrator.vibrate(longArrayOf(60, 20), -1)
            }
            Crouton.makeText(activity, R.string.screen__referral__copy_code__info, SnackbarStyle.INFO, view as ViewGroup?).show()
        }

        // Kept in fields for the share button handler in onViewCreated.
        shareMessage = referralCode.message()
        shareUrl = referralCode.url()
    }

    private fun bindVoucher(voucher: ReferralVoucherInfo) {
        val voucherInfo = voucher.voucher()
        // Stored so the share analytics event can send it.
        voucherCode = voucherInfo.code()

        // Currency.getInstance throws IllegalArgumentException if currency() is not a known ISO
        // 4217 code.
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        formatter.currency = Currency.getInstance(voucherInfo.currency())
        // Zero minimum fraction digits lets whole amounts print without decimals, e.g. "€10"
        // rather than "€10.00", depending on locale.
        formatter.minimumFractionDigits = 0
        // toInt truncates toward zero, so an amount of 10.99 is shown as 10.
        val voucherAmount = formatter.format(voucherInfo.amount().toDouble().toInt())

        tvVoucherCodeReferral.text = voucherCode
        tvReferralVoucherHeader.text = getString(R.string.referral__voucher__header__android, voucherAmount)
        tvSecondPoint.text = getString(R.string.referral__voucher__point2__android, voucherAmount)
        tvThirdPoint.text = getString(R.string.referral__voucher__point3__android, voucherAmount)
    }

    /**
     * setVisible(true, true) restarts the animation from its first frame before start(), so each
     * loading phase begins fresh.
     */
    private val showSpinner: Unit
        get() {
            val spinner = ivLoadingSpinner
            spinner.visibility = View.VISIBLE
            if (spinnerAnimation != null) {
                spinnerAnimation!!.setVisible(true, true)
                spinnerAnimation!!.start()
            }
        }

    private val hideSpinner: Unit
        get() {
            if (spinnerAnimation != null) {
                spinnerAnimation!!.stop()
            }
            val spinner = ivLoadingSpinner
            spinner.visibility = View.GONE
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_referral_voucher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the layout gives ivLoadingSpinner an AnimationDrawable; any other drawable makes
        // this cast throw.
        spinnerAnimation = ivLoadingSpinner.drawable as AnimationDrawable
        viewModel = ViewModelProvider(this).get(ReferralVoucherViewModel::class.java)
        observeViewModel()
        btShareReferral.setOnClickListener {
            // voucherCode.toString() sends the text "null" when the voucher has not been bound
            // yet.
            AppContainer.getInstance().analyticsTracker().track(AnalyticsEvents.ShareEvent(ShareSource.VOUCHER, ShareType.VOUCHER, voucherCode.toString()))
            val bundle = Bundle()
            bundle.putString("EXTRA_SHARE_URL", shareUrl)
            bundle.putString("EXTRA_SHARE_MESSAGE", shareMessage)
            activity?.run {
                AppContainer.getInstance().shareHelper().share(this, shareUrl, shareMessage, DeeplinkTarget.Channel.ALL)
            }
        }
        // The spinner shows from the start until the loading stream reports false.
        showSpinner
    }
}
