/*
 * Invite-friends screen that sends links to the app's URL handler tagged with the invite-contacts
 * source, and leaves by restarting the main activity as a fresh task.
 */
package com.jalverex.fever.onboarding.ui.fragment

import android.content.Intent
import android.os.Bundle
import analytics.SourceName
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.invite.ui.fragment.InviteFriendsFragment
import component.AppComponent
import invite.InviteCallbacks

class InviteFriendsToFeverFragment : InviteFriendsFragment(), InviteCallbacks {

    override fun openUrl(url: String) {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { activityLet ->
            AppComponent.get()
                .urlHandler()
                .openUrl(activityLet, url, SourceName.SOURCE_INVITE_CONTACTS.sourceName)
        }
    }

    override fun navigateToMain() {
        activity?.let { activityLet ->
            val intent =
                Intent(activityLet, MainActivity::class.java).apply {
                    // New task plus clear task removes every existing activity in the task, so
                    // back cannot return here; the launching intent's data is carried over so the
                    // main activity still receives it.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.data = activityLet.intent.data
                }
            startActivity(intent)
        }
    }

    companion object {


        /**
         * Stores the multi-selection flag under the is_multiselection argument key, true by
         * default, and returns the instance typed as the base fragment.
         */
        fun newInstance(isMultiSelection: Boolean = true): InviteFriendsFragment = InviteFriendsToFeverFragment().apply {

            arguments = Bundle().apply {
                putBoolean(
                    "is_multiselection",
                    isMultiSelection
                )
            }
        }
    }

}
