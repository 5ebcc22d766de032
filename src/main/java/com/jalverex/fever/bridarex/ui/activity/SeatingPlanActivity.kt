/*
 * Hosts a seating holder fragment built from the SeatingPlanInfo in the launching intent, and
 * turns that fragment's callbacks into activity results before finishing. The companion's start
 * builds the intent and launches this activity for a result from a parent fragment. onCreate sets
 * the content view first, then setupFragment either creates the fragment or looks it up again
 * after recreation. A missing info extra or a missing restored fragment ends the activity with the
 * cancel result code.
 */
package com.jalverex.fever.bridarex.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.booking.model.BookingInfo
import booking2.BookingData
import com.jalverex.fever.R
import ui.binding.SeatingPlanActivityBinding as ActivitySeatingPlanBinding
import com.jalverex.fever.bridarex.ui.fragment.SeatingCommonHolderFragment
import app.extensions.activityViewBinding
import bridarex.model.SeatingPlanInfo
import app.update.ForceUpdateActivity

class SeatingPlanActivity : ForceUpdateActivity(), SeatingCommonHolderFragment.Listener {
    private val binding by activityViewBinding(ActivitySeatingPlanBinding::inflate)
    /**
     * Assigned in setupFragment on both the first-launch path and the restored path; onBackPressed
     * reads it.
     */
    private lateinit var seatingCommonHolderFragment: SeatingCommonHolderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupFragment(savedInstanceState)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow goes through onBackPressed, so the fragment's selection is cleared the
            // same way as on a hardware back press.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun finishWithCancel() {
        setResult(RESULT_PLAN_CANCEL)
        finish()
    }

    private fun setupFragment(savedInstanceState: Bundle?) {
        // A null bundle means first creation. Otherwise the fragment manager has already restored
        // the fragment, so it is looked up by tag, and a new replace would discard the restored
        // instance.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(SEATING_PLAN_INFO_ARG) as? SeatingPlanInfo)
                ?.let { seatingPlanInfo ->
                    seatingCommonHolderFragment = SeatingCommonHolderFragment.newInstance(seatingPlanInfo)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, seatingCommonHolderFragment, SEATING_COMMON_HOLDER_FRAGMENT)
                        .commit()
                } ?: finishWithCancel()
        } else {
            (supportFragmentManager.findFragmentByTag(SEATING_COMMON_HOLDER_FRAGMENT) as? SeatingCommonHolderFragment)?.run {
                seatingCommonHolderFragment = this
            } ?: finishWithCancel()
        }
    }

    override fun onClose() {
        finishWithCancel()
    }

    override fun onBookingInfo(bookingInfo: BookingInfo) {
        setResult(RESULT_PLAN_INFO_BOOKING, Intent().putExtra(EXTRA_PLAN_PLAN_INFO_BOOKING, bookingInfo))
        finish()
    }

    override fun onBookingData(bookingData: BookingData) {
        setResult(RESULT_PLAN_BOOKING_DATA, Intent().putExtra(EXTRA_PLAN_PLAN_BOOKING_DATA, bookingData))
        finish()
    }

    override fun onBackPressed() {
        seatingCommonHolderFragment.clearSelection()
        super.onBackPressed()
    }

    companion object {
        internal const val SEATING_PLAN_INFO_ARG = "seating_plan_info_arg"

        /**
         * The caller tells outcomes apart by these codes; only 101 and 102 come with an extra,
         * keyed by the two names below.
         */
        internal const val RESULT_PLAN_CANCEL = 100
        internal const val RESULT_PLAN_INFO_BOOKING = 101
        internal const val RESULT_PLAN_BOOKING_DATA = 102

        internal const val EXTRA_PLAN_PLAN_INFO_BOOKING = "extra_plan_purchase_info"
        internal const val EXTRA_PLAN_PLAN_BOOKING_DATA = "extra_plan_booking_data"

        private const val SEATING_COMMON_HOLDER_FRAGMENT = "seating_common_holder_fragment"

        fun start(parent: Fragment, seatingPlanInfo: SeatingPlanInfo, requestCode: Int) {
            // If the parent fragment is not attached, activity is null and nothing is launched.
            parent.activity?.let { context ->
                val navigateTo = intent(context, seatingPlanInfo)
                // With an AppCompatActivity, startActivityFromFragment routes the result to the
                // parent fragment's onActivityResult; otherwise the result goes to the activity.
                when (context) {
                    is AppCompatActivity -> context.startActivityFromFragment(parent, navigateTo, requestCode)
                    else -> context.startActivityForResult(navigateTo, requestCode)
                }
            }
        }

        private fun intent(context: Context, seatingPlanInfo: SeatingPlanInfo) = Intent(context, SeatingPlanActivity::class.java).apply {
            data = null
            putExtras(
                bundleOf(
                    SEATING_PLAN_INFO_ARG to seatingPlanInfo
                )
            )
        }
    }
}
