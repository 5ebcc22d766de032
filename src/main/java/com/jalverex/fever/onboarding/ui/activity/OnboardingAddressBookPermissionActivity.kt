/*
 * Shows the onboarding contacts-permission step and routes onward from its outcome. onCreate
 * inflates the binding, sets up the toolbar and, on a fresh start only, adds
 * AddressBookPermissionFragment with the onboarding source and texts. onAttachFragment gives that
 * fragment a listener. A grant opens the invite-friends screen, while a skip or a denial completes
 * onboarding by starting MainActivity in a cleared task. The incoming intent's data URI is passed
 * along on both routes.
 */
package com.jalverex.fever.onboarding.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.extensions.activityViewBinding
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.databinding.ActivityAddressBookPermissionBinding
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.permission.ui.fragment.AddressBookPermissionFragment
import injection.getKoinScope

class OnboardingAddressBookPermissionActivity : ForceUpdateActivity() {

    private fun openInviteFriends() {
        // Forwards the incoming URI, which may be null. This activity is not finished here.
        InviteFriendsToFeverActivity.launch(this, intent.data)
    }

    private fun addPermissionFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.s(
            R.id.fragment_container,
            AddressBookPermissionFragment.newInstance(
                ShareSource.ONBOARDING,
                getString(R.string.onboarding_contacts_pre_permissions__screen__header),
                getString(R.string.onboarding_contacts_pre_permissions__screen__description),
                true
            ),
            FRAGMENT_TAG
        )
        transaction.h()
    }

    private fun navigateToMain() {
        tracker.trackAction(AnalyticsEvent.OnboardingCompleted)

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the onboarding screens from the task, so pressing back
        // in MainActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Passes the original URI on so MainActivity still receives it.
        intent.data = getIntent().data

        startActivity(intent)
    }

    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is AddressBookPermissionFragment -> fragment.setListener(object : AddressBookPermissionFragment.Listener {
                override fun onSkipped() {
                    navigateToMain()
                }

                override fun onGranted() {
                    openInviteFriends()
                }

                override fun onDenied() {
                    navigateToMain()
                }
            })
        }
    }

    /**
     * Resolved from the Koin scope on first use, which is the first back press or completion of
     * onboarding.
     */
    val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AnalyticsTracker>() }

    /**
     * The source-only event is recorded after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        tracker.trackAction(AnalyticsEvent.SourceOnlyEvent(ShareSource.ONBOARDING))
    }

    private val binding by activityViewBinding(ActivityAddressBookPermissionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
            binding.toolbar.visibility = View.VISIBLE
            it.v(true)
            it.x(true)
        }
        binding.screenTitle.text = getString(R.string.onboarding_contacts_pre_permissions__screen__title)
        // Skipped after recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addPermissionFragment()
        }
    }

    /**
     * The toolbar's home arrow is treated as a back press. super still runs for every item, so the
     * return value comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }
}
