/*
 * Facebook version of the permission card. requestPermission logs a request event and starts a
 * Facebook login that asks for the "user_friends" read permission. onActivityResult treats
 * RESULT_OK as granted and logs a result event. On success it uploads contacts from the current
 * Facebook session in the background, and it then reports the outcome through completion. The
 * repository and the tracking service come from Koin by default but can be passed to the
 * constructor.
 */
package com.jalverex.fever.feature.invite.ui.permissions

import analytics.TrackingService
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import events.PermissionEvent
import events.PermissionEventSource
import invite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import permission.PermissionRequestContent
import social.SocialUserRepository
import strings.FragmentStrings

class FacebookPermissionRequester(
	private val socialUserRepository: SocialUserRepository = KoinPlatformTools.defaultContext().get().get(),
	private val trackingService: TrackingService = KoinPlatformTools.defaultContext().get().get(),
) : BaseContactPermissionRequester() {

	private var eventSource: PermissionEventSource = PermissionEventSource.INVITE_CONTACTS
	/**
	 * SupervisorJob keeps one failed upload from cancelling the scope, so later uploads can still
	 * be launched.
	 */
	private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

	private fun updateFacebookContacts() {
		// Nothing is uploaded when facebookSession() returns null, but completion still reports
		// true.
		socialUserRepository.facebookSession()?.let {
			scope.launch {
				socialUserRepository.uploadContacts(it)
			}
		}
	}

	override fun updateEventSource(eventSource: PermissionEventSource) {
		this.eventSource = eventSource
	}

	public override val fragment: Fragment
		get() = this

	public override val permissionRequest: PermissionRequestContent
		get() = PermissionRequestContent(
			title = getString(R.string.invite_contacts_facebook_permission_title),
			description = FragmentStrings(this, R.string.invite_contacts_facebook_permission_description),
			icon = R.drawable.facebook_icon,
			buttonText = getString(R.string.invite_contacts_facebook_permission_button)
		)

	public override fun requestPermission() {
		trackingService.track(PermissionEvent.PermissionRequestEvent(PermissionEvent.PermissionRequestEvent.Provider.FACEBOOK, eventSource))
		LoginManager.getInstance()
			.logInWithReadPermissions(this, listOf("user_friends"))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any result code other than RESULT_OK, for example RESULT_CANCELED, counts as denied.
		// requestCode is not checked, so every activity result delivered here is treated as the
		// login outcome.
		val granted = resultCode == Activity.RESULT_OK
		val result = if (granted) PermissionEvent.PermissionResultEvent.Result.ENABLE else PermissionEvent.PermissionResultEvent.Result.DENIED
		trackingService.track(PermissionEvent.PermissionResultEvent(result, eventSource))
		// The upload runs asynchronously, so completion fires right away without waiting for it to
		// finish.
		if (granted) updateFacebookContacts()
		completion?.invoke(granted)
	}
}
