/*
 * Facebook version of the contact-permission banner. A tap logs an analytics event and asks the
 * Facebook login manager for the user_friends read permission. The outcome arrives in
 * onActivityResult, where RESULT_OK counts as granted and any other code counts as denied. Either
 * way an analytics action is logged with the current event source. A grant also starts a
 * background update of the session's social user, and then the host callback gets the boolean. The
 * event source starts as INVITE_CONTACTS until setRationaleListener replaces it.
 */
package com.jalverex.fever.permission.ui.fragment

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalverex.fever.R
import component.AppComponent
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import facebook.FacebookLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.PermissionInfo
import org.koin.core.context.GlobalContext

class FacebookPermissionRequester : BaseContactPermissionRequester() {
    private val analytics: AnalyticsTracker = GlobalContext.get().get<AnalyticsTracker>()

    private var eventSource: ShareSource = ShareSource.INVITE_CONTACTS

    override fun setRationaleListener(eventSource: ShareSource) {
        this.eventSource = eventSource
    }

    override val fragment: Fragment get() = this

    private val permissionRepository = AppComponent.get().provideSocialUserRepository()
    private val contactsRepository = AppComponent.get().sessionPreferences()
    /**
     * Work launched from this scope runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Built again on each read through getString, which needs the fragment to be attached to a
     * context.
     */
    override val permissionInfo: PermissionInfo
        get() {
            val title = getString(R.string.contacts_permission_banner__facebook__title)
            val subtitle = getString(R.string.contacts_permission_banner__facebook__subtitle)
            val cta = getString(R.string.contacts_permission_banner__facebook__cta)
            return PermissionInfo(title, subtitle, R.drawable.ic_icon_invite_facebook, cta)
        }

    override fun requestPermission() {
        analytics.trackAction(
            AnalyticsEvent.TapRequestContactPermission(
                type = AnalyticsEvent.TapRequestContactPermission.ContactPermissionType.FACEBOOK,
                eventSource = eventSource
            )
        )
        FacebookLoginManager.instance.loginManager
            .requestReadPermissions(this, listOf("user_friends"))
    }

    // Updates the social user of the current session, if there is one.
    private fun syncContacts() {
        contactsRepository.session?.run {
            scope.launch { permissionRepository.updateSocialUser(this@run) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: RESULT_CANCELED gives (DENIED, false), so no sync is launched and the callback
        // receives false.
        val (event, authorized) = if (resultCode == Activity.RESULT_OK) {
            Pair(AnalyticsEvent.ActionSourceEvent.FacebookPermissionAction.ENABLE, true)
        } else {
            Pair(AnalyticsEvent.ActionSourceEvent.FacebookPermissionAction.DENIED, false)
        }
        analytics.trackAction(
            AnalyticsEvent.ActionSourceEvent(
                action = event,
                eventSource = eventSource
            )
        )

        // The sync is only launched here, and the callback is invoked without waiting for it to
        // finish.
        if (authorized) syncContacts()
        completion?.invoke(authorized)
    }
}
