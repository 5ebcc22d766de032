/*
 * Requests the READ_CONTACTS permission and passes the outcome to the inherited completion
 * callback. It tracks an analytics event for the tap, the grant and the denial, each carrying
 * eventSource, which stays INVITE_CONTACTS until setEventSource changes it. getPermissionInfo
 * supplies the banner texts, icon and call-to-action for the address book.
 */
package com.jalverex.fever.permission.ui.fragment

import android.Manifest
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent.AddressBookPermissionActionEvent
import app.tracking.events.AnalyticsEvent.AddressBookPermissionActionEvent.PermissionActionType
import app.tracking.events.AnalyticsEvent.TapRequestContactPermission
import app.tracking.events.AnalyticsEvent.TapRequestContactPermission.ContactPermissionType
import app.tracking.events.ShareSource
import banner.PermissionBannerUI
import com.jalverex.fever.R
import app.ticket.mapper.ServiceLocator

class AddressBookPermissionRequester : BaseContactPermissionRequester() {

    /**
     * Resolved from the service locator when the requester is constructed, so the registry must
     * already be available at that point.
     */
    private val tracker = ServiceLocator.instance().registry().rootScope().get<AnalyticsTracker>()

    private var eventSource = ShareSource.INVITE_CONTACTS

    override fun setEventSource(eventSource: ShareSource) {
        this.eventSource = eventSource
    }

    override fun getFragment(): Fragment = this

    override fun onPermissionGranted(permission: String) {
        tracker.trackAction(
            AddressBookPermissionActionEvent(
                PermissionActionType.ENABLE,
                eventSource
            )
        )
        // completion receives true on a grant and false on a denial, and when none is set the
        // result is only tracked.
        completion?.invoke(true)
    }

    override fun onPermissionDenied(permission: String) {
        tracker.trackAction(
            AddressBookPermissionActionEvent(
                PermissionActionType.DENIED,
                eventSource
            )
        )
        completion?.invoke(false)
    }

    override fun getPermissionInfo(): PermissionBannerUI =
        PermissionBannerUI(
            getString(R.string.contacts_permission_banner__address_book__title),
            getString(R.string.contacts_permission_banner__address_book__subtitle),
            R.drawable.ic_address_book,
            getString(R.string.contacts_permission_banner__address_book__cta)
        )

    override fun requestPermission() {
        tracker.trackAction(
            TapRequestContactPermission(
                ContactPermissionType.ADDRESS_BOOK,
                eventSource
            )
        )
        // The tap is tracked before the presenter is asked, so it is logged whatever the outcome.
        getPresenter().onPermissionRequested(Manifest.permission.READ_CONTACTS)
    }
}
