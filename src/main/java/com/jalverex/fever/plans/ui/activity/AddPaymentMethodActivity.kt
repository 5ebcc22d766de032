/*
 * Shows an add-payment-method screen for one booking. It hosts AddPaymentMethodFragment, which
 * gets the BookingInfo that `start` stores in the launching intent under "EXTRA_BOOKING". `start`
 * launches the screen through the calling fragment with request code 1001, so the framework sends
 * the result back to that fragment. `onCreate` attaches the lifecycle tracker, sets the content
 * view and toolbar, and only then adds the fragment, because the fragment container is in the
 * inflated binding.
 */
package com.jalverex.fever.plans.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import app.common.activity.activityScope
import app.common.actions.ActionHost
import org.koin.core.scope.Scope
import app.extensions.activityViewBinding
import app.tracking.LifecycleTracker
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import ui.binding.AddPaymentMethodBinding as ActivityAddPaymentMethodBinding
import com.jalverex.fever.payment.ui.addpaymentmethod.AddPaymentMethodFragment
import app.booking.model.BookingInfo
import koin.ext.getKoinScope

class AddPaymentMethodActivity : ForceUpdateActivity(), ActionHost {
    override val sharedState: Scope by activityScope(this)
    private val binding by activityViewBinding(ActivityAddPaymentMethodBinding::inflate)
    /**
     * The tracker is resolved from the Koin scope on first access, which happens in `onCreate`.
     */
    private val tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<LifecycleTracker>()
    }


    private fun addFragment() {
        // The extra must hold a BookingInfo. If it is missing, the null fails the non-null cast
        // and throws. The extra is read on every create, even when an existing fragment is reused.
        val bookingInfo = intent.getSerializableExtra(
            "EXTRA_BOOKING"
        ) as BookingInfo

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than replaced with a fresh instance.
        val fragment: Fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) ?: AddPaymentMethodFragment.newInstance(bookingInfo)

        supportFragmentManager
            .o()
            .s(R.id.fragment_container, fragment, AddPaymentMethodFragment::class.java.simpleName)
            .h()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requestCode.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.attach(lifecycle)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val ab: ActionBar? = supportActionBar

        // The back icon and toolbar visibility are set only when an action bar exists.
        if (ab != null) {
            with(binding) {
                toolbar.setNavigationIcon(R.drawable.ic_back_white)
                toolbar.visibility = View.VISIBLE
            }
            ab.v(true)
            ab.x(true)
        }

        addFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home button acts like the system back button. The call still falls
            // through to `super` for the return value.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Navigator {

        fun start(current: Fragment, info: BookingInfo) {
            val activity = current.requireActivity()
            val intent = Intent(activity, AddPaymentMethodActivity::class.java)
            intent.putExtra("EXTRA_BOOKING", info)
            // Starting from the fragment routes the result for request code 1001 to that
            // fragment's `onActivityResult`.
            activity.startActivityFromFragment(current, intent, 1001)
        }
    }
}
