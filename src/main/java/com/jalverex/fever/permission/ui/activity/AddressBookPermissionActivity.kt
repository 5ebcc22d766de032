/*
 * Hosts the address book permission screen. On first creation it places an
 * AddressBookPermissionFragment in the container, and when that fragment reports a grant, the
 * activity returns RESULT_OK and finishes. Back presses, from the system key or the toolbar home
 * item, track a SourceOnlyEvent with the share source taken from the intent.
 */
package com.jalverex.fever.permission.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.extensions.activityViewBinding
import app.tracking.events.AnalyticsEvent.SourceOnlyEvent
import app.tracking.events.ShareSource
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.permission.ui.fragment.AddressBookPermissionFragment
import app.ticket.mapper.ServiceLocator

class AddressBookPermissionActivity : ForceUpdateActivity() {

    private val binding by activityViewBinding(ActivityBindingInflater)
    /**
     * Set in onCreate from the launching intent and read in onBackPressed, so it must be set
     * before any back press.
     */
    private lateinit var source: ShareSource


    companion object Factory {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
            binding.toolbar.visibility = View.VISIBLE
            v(true)
            x(true)
        }

        // The launching intent must carry a ShareSource under "extra_source", otherwise this cast
        // throws and the activity cannot start.
        source = intent.getSerializableExtra("extra_source") as ShareSource
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) showAddressBookFragment(source)
    }

    private fun showAddressBookFragment(source: ShareSource) {
        supportFragmentManager.beginTransaction().run {
            s(
                R.id.fragment_container,
                AddressBookPermissionFragment.create(source),
                FRAGMENT_TAG,
            )
            h()
        }
    }

    /**
     * Runs for every attached fragment, including restored ones, so the grant listener is set
     * again after recreation.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is AddressBookPermissionFragment) {
            fragment.setListener(object : AddressBookPermissionFragment.Listener {
                override fun onGranted() {
                    setResult(RESULT_OK)
                    finish()
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val tracker =
            ServiceLocator.instance().registry().rootScope().get<AnalyticsTracker>()
        tracker.trackAction(SourceOnlyEvent(source))
    }
}
