package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.coroutineScope
import app.context.showInfoDialogDefault
import app.deeplink.tracking.DeepLinkTrackingData
import app.deeplink.utm.defaultUtmParams
import app.deeplink.utm.UtmKey
import app.deeplink.utm.parseDeeplinkUtmParams
import app.network.result.getOrNull
import app.remote.api.TicketApi
import app.tracking.events.AnalyticsEvent
import app.tracking.events.AnalyticsEvent2 as TrackingEvent
import analytics.AnalyticsTracker
import analytics.SourceName
import com.jalverex.fever.R
import com.jalverex.fever.deeplink.model.BranchLinkData
import com.jalverex.fever.deeplink.model.ShortLink
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.home.ui.activity.TypeformRedirectActivity
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import com.jalverex.fever.vouchers.ui.activity.ReferralVoucherActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import kotlin.text.substringBefore as V0
import kotlinx.coroutines.launch
import session.SessionPreferences

class DeepLinkHandler(
    private val trackingService: AnalyticsTracker,
    private val appPreferences: SessionPreferences,
    private val userTicketsRepository: TicketApi
) : DeepLinkController {

    /**
     * Runs first for every incoming link and clears couldShowShortcuts before any branch is
     * chosen. The branches are tried in a fixed order: feverLink, then deeplinkPath, then
     * nonBranchLink, so a body with several fields set is routed by the earliest one.
     */
    override fun handleIntent(activity: Activity, intent: Intent, branchBody: BranchLinkData): Boolean {
        appPreferences.couldShowShortcuts = false
        // A push-notification intent (EXTRA_IS_PUSH true) is attributed to notifications; any
        // other intent, including one without the extra, is attributed to deep links. The chosen
        // name is passed on as the source of plan, session and shop screens.
        val sourceName =
            (if (intent.getBooleanExtra(EXTRA_IS_PUSH, false)) SourceName.SOURCE_NOTIFICATIONS
            else SourceName.SOURCE_DEEP_LINK).sourceName
        return when {
            branchBody.feverLink != null -> {
                openUri(activity, branchBody.feverLinkUri, sourceName, branchBody)
            }
            branchBody.deeplinkPath != null -> {
                // The deeplinkPath form is rebuilt as a ShortLink from deeplinkUri's text, and the
                // converted Uri is what openUri parses.
                val feverDeepLink = ShortLink(branchBody.deeplinkUri.toString())
                openUri(activity, feverDeepLink.toUri(), sourceName, branchBody)
            }
            branchBody.nonBranchLink != null -> {
                val nonBranchLink = branchBody.nonBranchLinkUri
                // If nonBranchLink is set but nonBranchLinkUri is null, the link counts as handled
                // (true) without opening anything or tracking it.
                return if (nonBranchLink != null) {
                    openUri(activity, nonBranchLink.normalizeUri(), sourceName, branchBody)
                } else true
            }
            else -> {
                // With no usable link field, only a "legacy" open is recorded, with no deep link
                // and the default UTM values, and the intent is reported as handled.
                trackingService.trackAction(
                    AnalyticsEvent.UrlOpened(
                        DeepLinkTrackingData(deepLink = null, branchUrl = "legacy")
                    )
                )

                trackingService.trackEvent(
                    TrackingEvent.UrlOpened(defaultUtmParams)
                )
                true
            }
        }
    }

    override fun openUri(
        activity: Activity,
        uri: Uri,
        purchaseSource: String,
        branchBody: BranchLinkData?
    ): Boolean {
        // A Uri with no path segments skips parsing, tracking and navigation entirely and still
        // returns true. This guard also keeps getLinkType from reading pathSegments[0] on an empty
        // list.
        if (!uri.pathSegments.isNullOrEmpty()) {
            val deepLink = parseDeepLink(uri, purchaseSource)

            // The login check runs before tracking, so a link that needs a signed-in user returns
            // false with nothing recorded when currentUserId is null. TypeformDeepLink and
            // UnknownDeepLink are built with isLoginRequired false and always pass.
            if (deepLink.isLoginRequired) {
                if (appPreferences.currentUserId == null) return false
            }
            // Tracking prefers the raw nonBranchLink text when the body has one, but routing below
            // still uses the normalized uri. For example, for a nonBranchLink that normalizeUri
            // rewrites, the analytics record the link as received while the rewritten form picks
            // the screen.
            val finalUri = branchBody?.nonBranchLink?.let { Uri.parse(it) } ?: uri
            trackDeepLink(finalUri, deepLink.id, deepLink.typeId, finalUri.parseDeeplinkUtmParams(branchBody))

            when (deepLink) {
                is DeepLink.PlanDeepLink -> {
                    // Overwrites the stored referral on every plan link, with null when the uri
                    // has no "ref" parameter.
                    appPreferences.referral = uri.getQueryParameter(QUERY_KEY_REFERRAL)
                    PlanDetailActivity.start(
                        activity,
                        planId = deepLink.planId,
                        shopId = null,
                        source = deepLink.source,
                        planType = PlanDetailNavigation.FragmentType.PLAN_DETAIL
                    )
                }
                is DeepLink.VoucherDeepLink -> {
                    val voucherId = deepLink.voucherId
                    if (voucherId != null) {
                        VouchersActivity.launchWithVoucher(voucherId, activity)
                    } else {
                        VouchersActivity.launchDefault(activity)
                    }
                }
                is DeepLink.UserDeepLink -> {
                    // Reacts only when the link names the signed-in user and the host is
                    // MainActivity; it then switches to the Profile tab. Links to any other user
                    // do nothing.
                    if (appPreferences.currentUserId == deepLink.userId) {
                        if (activity is MainActivity) {
                            activity.selectTab(FeverBottomNavigationView.Tab.Profile())
                        }
                    }
                }
                is DeepLink.SessionDeepLink -> {
                    PlanDetailActivity.start(activity, sessionId = deepLink.sessionId, source = deepLink.source)
                }
                is DeepLink.ShopDeepLink -> {
                    PlanDetailActivity.start(
                        activity,
                        shopId = deepLink.shopId,
                        source = deepLink.source,
                        planType = PlanDetailNavigation.FragmentType.SHOP
                    )
                }
                is DeepLink.TicketDeepLink -> {
                    // A ticket id that matches DeepLinkController.numberPattern opens that ticket.
                    // Anything else, such as an id equal to the type when the path had one
                    // segment, falls back to the Tickets tab, and only inside MainActivity.
                    if (DeepLinkController.numberPattern.matches(deepLink.ticketId)) {
                        TicketDetailActivity.start(activity, deepLink.ticketId, false)
                    } else {
                        if (activity is MainActivity) {
                            activity.selectTab(FeverBottomNavigationView.Tab.Tickets())
                        }
                    }
                }
                is DeepLink.TransferDeepLink -> {
                    claimTicket(activity, deepLink.transferId)
                }
                is DeepLink.TypeformDeepLink -> {
                    DynamicWebViewActivity.start(activity, deepLink.url, "", 0)
                }
                DeepLink.PreferencesDeepLink -> {
                    UserLegalSettingsActivity.start(activity)
                }
                DeepLink.ReferralDeepLink -> {
                    ReferralVoucherActivity.launch(activity)
                }
                // Unrecognised types open nothing. Only a TypeformRedirectActivity host is sent
                // back to the splash screen, so it is not left on screen with nothing to show.
                DeepLink.UnknownDeepLink -> {
                    if (activity is TypeformRedirectActivity) {
                        activity.finishToSplash()
                    }
                }
            }
        }
        return true
    }

    override fun openPurchaseUri(activity: Activity, purchaseUri: Uri, source: String) =
        super.openPurchaseUri(activity, purchaseUri, source)

    /**
     * Needs a MainActivity for its loading indicator and dialog, and silently ignores other hosts.
     * The lookup runs in the activity's lifecycle coroutine scope, so it is cancelled if the
     * activity is destroyed before the result arrives.
     */
    private fun claimTicket(activity: Activity, transferId: String) {
        if (activity !is MainActivity) return

        activity.showLoading()

        activity.lifecycle.coroutineScope.launch {
            // A non-null transfer result is turned into a string and opened as a ticket. A failed
            // or empty result falls to the second block, which shows a generic error dialog. Both
            // paths hide the loader first.
            userTicketsRepository.getTransferTicketId(transferId).getOrNull()?.run {
                activity.hideLoading()
                TicketDetailActivity.start(activity, this.toString(), false)
            } ?: run {
                activity.hideLoading()
                activity.showInfoDialogDefault(
                    "title_data" to R.string.common__modal__wrong__title,
                    "description_data_resource" to R.string.common__modal__wrong__claim__tickets__text,
                    "button_data" to R.string.common__ok
                )
            }
        }
    }

    /**
     * Only a Uri whose scheme starts with the app prefix checked here and whose authority does not
     * start with "open" is rebuilt through ShortLink. Any other Uri is returned unchanged. The
     * authority must be non-null once the scheme matches, or the !! throws.
     */
    private fun Uri.normalizeUri(): Uri {
        return if(scheme?.startsWith("jalverex") == true && !authority!!.startsWith("open")) {
            ShortLink(toString()).toUri()!!
        } else {
            this
        }
    }

    /**
     * The type decides which DeepLink subclass is built, and linkId becomes its id. For a
     * hierarchical Uri, linkId is the scheme up to its first "/", a colon, and the encoded
     * scheme-specific part. Otherwise it is the second path segment, or the type itself when there
     * is none. For example, path /m/123 gives type "m" and PlanDeepLink("123"), and /preferences
     * gives type and linkId both "preferences".
     */
    fun parseDeepLink(uri: Uri, source: String): DeepLink {
        val type = getLinkType(uri)
        val linkId = uri.takeIf { it.isHierarchicalUri }?.run {
            "${scheme?.V0("/")}:$encodedSchemeSpecificPart"
        } ?: uri.pathSegments.getOrElse(1) { type }

        return when (type) {
            VOUCHER -> DeepLink.VoucherDeepLink(linkId)
            REFERRAL -> DeepLink.ReferralDeepLink
            SHOP -> DeepLink.ShopDeepLink(linkId, source)
            PLAN -> DeepLink.PlanDeepLink(linkId, source)
            SESSION -> DeepLink.SessionDeepLink(linkId, source)
            USER -> DeepLink.UserDeepLink(linkId)
            TRANSFER -> DeepLink.TransferDeepLink(linkId)
            TYPEFORM -> DeepLink.TypeformDeepLink(linkId)
            // Both "tickets" and "t" build a TicketDeepLink, and the matched token is kept as its
            // typeId so tracking can tell the two forms apart.
            TICKET, "t" -> DeepLink.TicketDeepLink(linkId, type)
            PREFERENCES -> DeepLink.PreferencesDeepLink
            else -> DeepLink.UnknownDeepLink
        }
    }

    /**
     * For a hierarchical Uri, the type is the scheme text after its first "/", or the whole scheme
     * when it has none. Otherwise it is the first path segment, which throws if the path is empty,
     * so callers must check pathSegments first as openUri does.
     */
    fun getLinkType(uri: Uri) = uri.takeIf { it.isHierarchicalUri }?.run {
        scheme?.substringAfter("/") ?: ""
    } ?: uri.pathSegments[0]!!

    /**
     * True only for an absolute Uri whose scheme, taken after "://" (or whole when that is
     * absent), begins with "/". A Uri without a scheme is never hierarchical here.
     */
    private val Uri.isHierarchicalUri
        get() = isAbsolute && scheme?.substringAfter("://")?.startsWith("/") ?: false

    /**
     * typeId is the type token used by tracking, and isLoginRequired defaults to true. Each class
     * subtype defines equals, hashCode and toString by hand over its constructor values, so two
     * links built from the same values compare equal. The object subtypes are singletons whose id
     * is their type token.
     */
    sealed class DeepLink(open val typeId: String, val isLoginRequired: Boolean = true) {
        class VoucherDeepLink(val voucherId: String?) : DeepLink(VOUCHER) {
            /**
             * A null voucherId falls back to the type token "c", so id is never null.
             * parseDeepLink always passes a non-null linkId, though.
             */
            override val id get() = voucherId ?: typeId

            override fun toString() = "VoucherDeepLink(voucherId=$voucherId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VoucherDeepLink) return false

                if (voucherId != other.voucherId) return false

                return true
            }

            override fun hashCode(): Int {
                return voucherId?.hashCode() ?: 0
            }
        }

        object ReferralDeepLink : DeepLink(REFERRAL) {
            override val id get() = typeId
        }

        class PlanDeepLink(val planId: String, val source: String) : DeepLink(PLAN) {
            override val id get() = planId

            override fun toString() = "PlanDeepLink(planId=$planId, source=$source)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlanDeepLink) return false

                if (planId != other.planId) return false
                if (source != other.source) return false

                return true
            }

            override fun hashCode(): Int {
                var result = planId.hashCode()
                result = 31 * result + source.hashCode()
                return result
            }
        }

        class SessionDeepLink(val sessionId: String, val source: String) : DeepLink(SESSION) {
            override val id get() = sessionId

            override fun toString() = "SessionDeepLink(sessionId=$sessionId, source=$source)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SessionDeepLink) return false

                if (sessionId != other.sessionId) return false
                if (source != other.source) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sessionId.hashCode()
                result = 31 * result + source.hashCode()
                return result
            }
        }

        /**
         * Unlike the other subtypes, TicketDeepLink overrides typeId with the token it was parsed
         * from, so it can hold "tickets" or "t", and both fields take part in equality.
         */
        class TicketDeepLink(val ticketId: String, override val typeId: String) :
            DeepLink(typeId) {
            override val id get() = ticketId

            override fun toString() = "TicketDeepLink(ticketId=$ticketId, typeId=$typeId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TicketDeepLink) return false

                if (ticketId != other.ticketId) return false
                if (typeId != other.typeId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = ticketId.hashCode()
                result = 31 * result + typeId.hashCode()
                return result
            }
        }

        class TransferDeepLink(val transferId: String) : DeepLink(TRANSFER) {
            override val id get() = transferId

            override fun toString() = "TransferTicketDeepLink(transferId=$transferId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TransferDeepLink) return false

                if (transferId != other.transferId) return false

                return true
            }

            override fun hashCode(): Int {
                return transferId.hashCode()
            }
        }

        class UserDeepLink(val userId: String) : DeepLink(USER) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UserDeepLink) return false

                if (userId != other.userId) return false

                return true
            }

            override fun hashCode(): Int {
                return userId.hashCode()
            }

            override fun toString(): String {
                return "UserDeepLink(userId=$userId)"
            }

            override val id: String
                get() = userId

        }

        /**
         * Built with isLoginRequired false, so web-form links open even when no user is signed in.
         * id is the url taken from the link.
         */
        class TypeformDeepLink(val url: String) : DeepLink(
            TYPEFORM, false) {
            override val id: String
                get() = url

            override fun toString(): String {
                return "TypeFormDeepLink(url=$url)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TypeformDeepLink) return false

                if (url != other.url) return false

                return true
            }

            override fun hashCode(): Int {
                return url.hashCode()
            }


        }

        object PreferencesDeepLink : DeepLink(PREFERENCES) {
            override val id get() = typeId
        }

        class ShopDeepLink(val shopId: String, val source: String) : DeepLink(SHOP) {
            override val id get() = shopId

            override fun toString() = "ShopDeepLink(shopId=$shopId, source=$source)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShopDeepLink) return false

                if (shopId != other.shopId) return false
                if (source != other.source) return false

                return true
            }

            override fun hashCode(): Int {
                var result = shopId.hashCode()
                result = 31 * result + source.hashCode()
                return result
            }
        }

        /**
         * Also built without a login requirement, so an unrecognised link from a signed-out user
         * still reaches the fallback branch instead of returning false.
         */
        object UnknownDeepLink : DeepLink(UNKNOWN, false) {
            override val id get() = typeId
        }

        abstract val id: String
    }


    /**
     * The only shown call passes deepLink.id as planId, so for non-plan links this field carries
     * the voucher, ticket, shop or other id. It never passes fromBrowser.
     */
    private fun trackDeepLink(
        uri: Uri,
        planId: String? = null,
        type: String,
        utmData: Map<UtmKey, String?>,
        fromBrowser: String? = null
    ) {

        // A referrer given by the caller wins over the link's own ref parameter
        val ref = fromBrowser ?: uri.getQueryParameter(QUERY_KEY_REFERRAL)

        // Any link carrying a campaign value is stored as the current campaign URL, replacing the
        // previous one. Links without it leave the stored value untouched.
        if (utmData[UtmKey.UTM_CAMPAIGN] != null) {
            appPreferences.setCurrentUrlCampaign(uri.toString())
        }

        // The same uri text is used both as the link inside SimpleDeepLink and as the separate URL
        // field.
        val deepLinkTrackingData = DeepLinkTrackingData(deeplink2.DeepLink.SimpleDeepLink(uri.toString(), type, null, null, planId, ref, utmData), uri.toString())

        // Two events are sent for every tracked link: one with the full link data and one with
        // only the UTM map. handleIntent's legacy branch sends the same pair.
        trackingService.trackAction(
            AnalyticsEvent.UrlOpened(deepLinkTrackingData)
        )

        trackingService.trackEvent(
            TrackingEvent.UrlOpened(utmData)
        )
    }
    /**
     * The type tokens below are compared with the scheme part or the first path segment chosen by
     * getLinkType. UNKNOWN is used only as the typeId of UnknownDeepLink and is never matched.
     */
    companion object {
        private const val EXTRA_IS_PUSH = "extra_is_push"
        private const val QUERY_KEY_REFERRAL = "ref"

        private const val VOUCHER = "c"
        private const val REFERRAL = "referral"
        private const val SHOP = "shop"
        private const val PLAN = "m"
        private const val SESSION = "p"
        private const val USER = "u"
        private const val TRANSFER = "transfer"
        private const val TYPEFORM = "w"
        private const val TICKET = "tickets"
        private const val PREFERENCES = "preferences"
        private const val UNKNOWN = "unknown"
    }

}
