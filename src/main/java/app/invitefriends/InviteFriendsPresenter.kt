/*
 * Drives the invite-friends screen on top of ContactsPresenter. Closing and sharing each log an
 * analytics action and then call back into the view. uploadContacts takes the view's address-book
 * contacts, normalises their phone numbers and passes them to the onboarding repository through
 * the coroutine launcher before closing the invite.
 */
package app.invitefriends

import android.telephony.PhoneNumberUtils
import analytics.AnalyticsTracker
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.social.ContactEntry
import contacts.ContactsActions
import contacts.ContactsPresenter
import contacts.InviteFriendsContent
import component.AppComponent
import java.util.LinkedList
import onboarding.OnBoardingRepository
import org.koin.core.context.GlobalContext

class InviteFriendsPresenter(
    private val shareUrl: String = "https://share.example/download",
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val inviteFriendsTracking: ContactsActions,
    inviteFriendsContent: InviteFriendsContent,
    private val defaultCountryCode: String,
    private val onBoardingRepository: OnBoardingRepository = AppComponent.get().provideOnBoardingRepository(),
    private val scope: CoroutineLauncher = ContextCoroutineScope()
) : ContactsPresenter<InviteFriendsView>(
    trackingService,
    inviteFriendsTracking,
    inviteFriendsContent
) {

    private fun formatPhoneNumber(phoneNumber: String, defaultCountryCode: String): String? {
        return PhoneNumberUtils.formatNumberToE164(phoneNumber, defaultCountryCode)
    }

    override fun onCancel() {
        trackingService.trackAction(AnalyticsEvent.TapOnCloseFeverInvite)
        view?.finishInvite()
    }

    override fun onShareClicked() {
        trackingService.trackAction(inviteFriendsTracking.shareEvent)
        view?.showShareUrl(shareUrl)
    }

    /**
     * Does nothing, not even tracking or closing, when the view is detached or its contacts are
     * null. Nothing after launchBlock reads the upload's result, so finishInvite does not wait on
     * it.
     */
    override fun uploadContacts() {
        view?.contacts?.let { contactEntries ->
            val addressBookContactItemsEntries = contactEntries.mapNotNull {
                it as? ContactEntry.AddressBookEntry
            }.map {
                it.getAddressBookContact()
            }
            trackingService.trackAction(AnalyticsEvent.OnboardingCompleted)
            // Numbers that can't be formatted to E.164 are skipped
            val phones = addressBookContactItemsEntries.mapNotNullTo(LinkedList()) {
                formatPhoneNumber(it.contact.phoneNumber, defaultCountryCode)
            }
            scope.launchBlock {
                onBoardingRepository.uploadContacts(phones)
            }
            trackingService.trackAction(inviteFriendsTracking.uploadedContactsEvent(contactEntries))
            view?.finishInvite()
        }
    }
}
