/*
 * Shows a summary screen for one booking by hosting SummaryFragment in the activity's fragment
 * container. The BookingInfo travels in the launching intent under "extra_booking_info", which
 * `start` writes and `addFragment` reads back. `onCreate` attaches the tracker, then sets the
 * content view and toolbar, and adds the fragment last. `start` lets the caller choose the request
 * code.
 */
package com.jalverex.fever.plans.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.activity.activityScope
import app.common.actions.ActionHost
import org.koin.core.scope.Scope
import app.extensions.activityViewBinding
import app.tracking.LifecycleTracker
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import ui.binding.SummaryActivityBinding as ActivitySummaryBinding
import com.jalverex.fever.payment.ui.SummaryFragment
import app.booking.model.BookingInfo
import koin.ext.getKoinScope

class SummaryActivity : ForceUpdateActivity(), ActionHost {
    private val binding by activityViewBinding(ActivitySummaryBinding::inflate)
    override val sharedState: Scope by activityScope(this)
    private val tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<LifecycleTracker>()
    }

    private fun addFragment() {
        // The intent must carry a BookingInfo under the same key that `start` uses. A missing or
        // different-typed extra makes this cast throw.
        val bookingInfo = intent.getSerializableExtra("extra_booking_info") as BookingInfo

        // The fragment restored after a configuration change is reused, so the summary keeps its
        // own saved state.
        val fragment: Fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) ?: SummaryFragment.newInstance(bookingInfo)

        supportFragmentManager
            .o()
            .s(R.id.fragment_container, fragment, SummaryFragment::class.java.simpleName)
            .h()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.attach(lifecycle)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val ab: ActionBar? = supportActionBar

        // Only the back icon is set here. The toolbar's visibility is left as the layout defines
        // it.
        if (ab != null) {
            with(binding) {
                toolbar.setNavigationIcon(R.drawable.ic_back_white)
            }
            ab.v(true)
            ab.x(true)
        }

        addFragment()
    }


    companion object Navigator {

        fun start(activity: FragmentActivity, fragment: Fragment, bookingInfo: BookingInfo, requestCode: Int) {
            val intent = Intent(activity, SummaryActivity::class.java).apply {
                data = null
                putExtras(bundleOf("extra_booking_info" to bookingInfo))
            }
            // With an AppCompatActivity the result goes to `fragment`'s `onActivityResult`.
            // Otherwise it goes to `activity`, and the fragment argument is not used.
            if (activity is AppCompatActivity) {
                activity.startActivityFromFragment(fragment, intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
