/*
 * Hosts the invite-friends screen for onboarding. launch records an attempt event and starts the
 * activity, forwarding an optional URI as the intent data. On a fresh start onCreate places
 * InviteFriendsToFeverFragment in the container under a fixed tag. When an InviteFriendsFragment
 * attaches, onAttachFragment builds a presenter from a new repository, InviteToolbarConfig and the
 * device country code, and hands it to that fragment.
 */
package com.jalverex.fever.onboarding.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import context.getCountryCode
import app.ticket.mapper.ServiceLocator
import app.invitefriends.InviteFriendsPresenter
import onboarding.OnboardingRepository
import app.tracking.events.AnalyticsEvent
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.invite.ui.fragment.InviteFriendsFragment
import com.jalverex.fever.onboarding.ui.fragment.InviteFriendsToFeverFragment

class InviteFriendsToFeverActivity : ForceUpdateActivity() {

    private fun showInviteFriendsFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.s(
            R.id.invite_friends_fragment_container, InviteFriendsToFeverFragment.newInstance(),
            INVITE_FRIENDS_FRAGMENT_TAG
        )
        transaction.h()
    }

    /**
     * Runs for each fragment attached to this activity, including ones restored after recreation,
     * so a restored fragment also gets a fresh presenter; other fragment types are ignored.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is InviteFriendsFragment) {
            val repository = OnboardingRepository()
            val countryCode = this.getCountryCode()
            val presenter = InviteFriendsPresenter(
                onboardingRepository = repository,
                toolbarConfig = InviteToolbarConfig,
                countryCode = countryCode
            )
            fragment.setPresenter(presenter)
        }
    }

    companion object {
        private const val INVITE_FRIENDS_FRAGMENT_TAG = "invite_friends_tag"

        fun launch(parent: Activity, uri: Uri?) {
            // The tracker comes from the service locator because launch is called statically,
            // before this activity exists.
            val tracker = ServiceLocator.instance().get<AnalyticsTracker>()
            tracker.trackAction(AnalyticsEvent.AttemptLoadFeverInvite)

            val intent = Intent(parent, InviteFriendsToFeverActivity::class.java)
            // With a null URI the intent carries no data.
            if (uri != null) {
                intent.data = uri
            }
            parent.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            showInviteFriendsFragment()
        }
    }
}
