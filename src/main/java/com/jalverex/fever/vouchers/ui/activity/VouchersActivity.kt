package com.jalverex.fever.vouchers.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.booking.model.BookingInfo
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.vouchers.ui.fragment.VouchersFragment
import ui.binding.VoucherBinding

/**
 * Activity to handle vouchers screen
 */
class VouchersActivity : ForceUpdateActivity() {
    // View binding
    private lateinit var binding: VoucherBinding

    /**
     * On activity created
     *
     * @param savedInstanceState saved activity values
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding
        binding = VoucherBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initViews()

        handleIntentVoucher(savedInstanceState)
    }

    /**
     * Handle the voucher id received in the intent
     *
     * @param savedInstanceState saved instance data
     */
    private fun handleIntentVoucher(savedInstanceState: Bundle?) {
        val voucherId = intent.getStringExtra(VOUCHER_ID_PARAMETER)

        // Only acts on the first creation, so a voucher code is not submitted again or its dialog
        // reopened after a configuration change; an empty or missing id is ignored.
        if (savedInstanceState == null && !voucherId.isNullOrEmpty()) {
            // Looks for a fragment declared in the layout, so it must already exist once
            // setContentView has run; if it is missing or another type, the voucher id is dropped.
            supportFragmentManager.findFragmentById(R.id.fragment)?.let {
                if (it is VouchersFragment) {
                    val isReferral: Boolean = intent.getBooleanExtra(IS_REFERRAL_VOUCHER_PARAMETER, false)

                    // Referral vouchers are submitted at once, while other vouchers open the input
                    // dialog filled with the id.
                    if (isReferral) {
                        it.submitVoucherCode(voucherId)
                    } else {
                        it.showVoucherInputDialog(voucherId)
                    }
                }
            }
        }
    }

    /**
     * Init activity elements
     */
    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        setupActionBar()
    }

    /**
     * Setup action bar for vouchers
     */
    private fun setupActionBar() {
        // The toolbar is set up only when an action bar exists; otherwise it keeps its layout
        // visibility.
        supportActionBar?.let {
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back_white)
                visibility = View.VISIBLE
            }
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    /**
     * Create vouchers options menu
     *
     * @param menu menu
     * @return true to show the menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vouchers_menu, menu)
        return true
    }

    /**
     * Click on any option menu selected
     *
     * @param item item selected
     * @return whether the item selection was handled
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Return to source activity
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Class helpers
    companion object Launcher {
        /**
         * Launch voucher screen without vouchers to apply
         *
         * @param parent parent activity
         */
        fun launchDefault(parent: Activity) =
            parent.startActivity(
                Intent(parent, VouchersActivity::class.java).apply {
                    // No booking info is passed here, and applying vouchers is turned off.
                    putExtra(EXTRA_ALLOW_APPLY_VOUCHERS, false)
                }
            )


        /**
         * Launch voucher screen
         *
         * @param voucherId voucher id to open
         * @param parent parent activity
         */
        fun launchWithVoucher(voucherId: String, parent: Activity, isReferralVoucher: Boolean = false) =
            parent.startActivity(
                Intent(parent, VouchersActivity::class.java).apply {
                    // The referral flag defaults to false, so the voucher opens in the input
                    // dialog unless the caller asks otherwise.
                    putExtra(VOUCHER_ID_PARAMETER, voucherId)
                    putExtra(IS_REFERRAL_VOUCHER_PARAMETER, isReferralVoucher)
                }
            )

        /**
         * Launch voucher screen for start a booking.
         * Launch for result using the request code [LAUNCH_FOR_BOOKING_REQUEST]
         *
         * @param parent parent activity
         * @param childFragment Fragment to launch from
         * @param bookingInfo Booking info
         */
        fun launchForBooking(
            parent: Activity,
            childFragment: Fragment,
            bookingInfo: BookingInfo
        ) {
            Intent(parent, VouchersActivity::class.java).apply {
                this.putExtra(EXTRA_BOOKING_INFO_PARAMETER, bookingInfo)
                this.putExtra(EXTRA_ALLOW_APPLY_VOUCHERS, true)
            }.also {
                // On an AppCompatActivity the result is sent to the given fragment's
                // onActivityResult; otherwise the parent activity gets it.
                when (parent) {
                    is AppCompatActivity -> parent.startActivityFromFragment(childFragment, it, LAUNCH_FOR_BOOKING_REQUEST)
                    else -> parent.startActivityForResult(it, LAUNCH_FOR_BOOKING_REQUEST)
                }
            }
        }

        /** VOUCHER EXTRA VALUES */
        private const val VOUCHER_ID_PARAMETER = "voucher_id"
        private const val IS_REFERRAL_VOUCHER_PARAMETER = "is_referral_voucher"
        private const val EXTRA_BOOKING_INFO_PARAMETER = "extra_booking_info"
        private const val EXTRA_ALLOW_APPLY_VOUCHERS = "extra_allow_apply_vouchers"

        /** Request code for launching the vouchers screen for a booking */
        private const val LAUNCH_FOR_BOOKING_REQUEST = 10002
    }

}
