/*
 * Shows a card asking for permission to read the address book and logs each request and outcome to
 * the tracking service, tagged with the current event source. requestPermission logs a request
 * event, then asks permissionsHelper() for READ_CONTACTS. The granted and denied callbacks log an
 * ENABLE or DENIED status event and then pass true or false to the completion listener.
 */
package com.jalverex.fever.feature.invite.ui.permissions

import analytics.TrackingService
import android.Manifest
import androidx.fragment.app.Fragment
import events.PermissionEvent
import events.PermissionEventSource
import invite.R
import org.koin.mp.KoinPlatformTools
import permission.PermissionRequestContent

class AddressBookPermissionRequester : BaseContactPermissionRequester() {

	private val trackingService: TrackingService = KoinPlatformTools.defaultContext().get().get()
	/**
	 * Stays INVITE_CONTACTS unless updateEventSource is called before events are tracked;
	 * PermissionsBannerFragment calls it before it adds this fragment.
	 */
	private var eventSource: PermissionEventSource = PermissionEventSource.INVITE_CONTACTS

	override fun updateEventSource(eventSource: PermissionEventSource) {
		this.eventSource = eventSource
	}

	public override val fragment: Fragment
		get() = this

	override fun onPermissionGranted(permission: String) {
		trackingService.track(
			PermissionEvent.PermissionStatusEvent(
				PermissionEvent.PermissionStatusEvent.PermissionStatus.ENABLE,
				eventSource
			)
		)
		// completion is null until setCompletionListener runs, so a result that arrives earlier is
		// logged but not reported to anyone.
		completion?.invoke(true)
	}

	override fun onPermissionDenied(permission: String) {
		trackingService.track(
			PermissionEvent.PermissionStatusEvent(
				PermissionEvent.PermissionStatusEvent.PermissionStatus.DENIED,
				eventSource
			)
		)
		completion?.invoke(false)
	}

	/**
	 * Built anew on every read through getString, so the fragment must be attached to a context;
	 * the base class reads it in onViewCreated.
	 */
	public override val permissionRequest: PermissionRequestContent
		get() = PermissionRequestContent(
			title = getString(R.string.invite_contacts_address_book_permission_title),
			description = getString(R.string.invite_contacts_address_book_permission_description),
			icon = R.drawable.address_book_icon,
			buttonText = getString(R.string.invite_contacts_address_book_permission_button)
		)

	public override fun requestPermission() {
		trackingService.track(
			PermissionEvent.PermissionRequestEvent(
				PermissionEvent.PermissionRequestEvent.Provider.ADDRESS_BOOK,
				eventSource
			)
		)
		permissionsHelper().request(Manifest.permission.READ_CONTACTS)
	}
}
