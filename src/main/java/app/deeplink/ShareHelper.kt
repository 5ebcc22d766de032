/*
 * Shares links and messages from an activity through a chooser, Facebook, Twitter or WhatsApp, and
 * logs an app event before each share. The public entry points fill in target type, event source
 * and flags, then call share. share may append the current user's affiliate ref to the URL and
 * then dispatches on ShareTarget. The chooser path attaches a broadcast to BranchShareReceiver
 * carrying the same tracking fields, so the receiver is told which app was chosen. A null target
 * logs the event but shares nothing.
 */
package app.deeplink

import com.facebook.appevents.AppEventsLogger
import analytics.PropertyName
import analytics.TypeValue
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.deeplink.BranchShareReceiver
import component.AppComponent
import session.SessionPreferences
import share.ShareInfo
import share.ShareHandler

open class ShareHelper(
    private val mAppEventsLogger: AppEventsLogger,
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val twitterService: ShareHandler = AppComponent.get().twitterService()
) {
    enum class ShareTarget {
        ALL, FACEBOOK, TWITTER, WHATSAPP
    }

    /**
     * Appends a raw param=value pair without encoding, using '&' when '?' is already present. For
     * example, "a.com/x?b=1" becomes "a.com/x?b=1&utm_term=share", and "a.com/x" becomes
     * "a.com/x?utm_term=share".
     */
    open fun appendParam(url: String, param: String, value: String): String {
        return if (url.contains("?")) {
            "$url&$param=$value"
        } else {
            "$url?$param=$value"
        }
    }

    fun withAffiliateRef(url: String?): String? {
        return url?.let {
            appPreferences
                .currentUser
                ?.let { u -> Uri.parse(it).buildUpon().appendQueryParameter("ref", u.getAffiliateId()).toString() }
                ?: it
        }
    }

    open fun share(
        activity: Activity,
        targetId: String? = null,
        title: String? = "",
        url: String? = null,
        message: String? = "",
        extra: String? = null,
        target: ShareTarget? = null,
        targetType: String? = null,
        eventSource: String? = null,
        withAffiliate: Boolean = true,
        withPayload: Boolean = true
    ) {

        // The ref is added before dispatch, so every target receives the same final URL.
        val finalUrl = if (withAffiliate) withAffiliateRef(url) else url

        // The event is logged before the target switch, so it fires even when target is null and
        // nothing is shared.
        Bundle().apply {
            putString("target_type", targetType)
            putString("event_source", eventSource)
            putString("target_id", targetId)
        }.let { bundle ->
            mAppEventsLogger.d("fever_app_share", bundle)
        }
        // FACEBOOK ignores withPayload and receives title and message, while TWITTER receives only
        // the title and URL.
        when (target) {
            ShareTarget.ALL -> shareViaChooser(activity, targetId, finalUrl, message, targetType, eventSource, withPayload)
            ShareTarget.FACEBOOK -> shareViaLink(activity, title, finalUrl, message, extra)
            ShareTarget.WHATSAPP -> shareViaWhatsApp(activity, finalUrl, message, withPayload)
            ShareTarget.TWITTER -> twitterService.share(activity, title, finalUrl)
            else -> Unit
        }
    }

    private fun shareViaChooser(
        activity: Activity,
        targetId: String?,
        url: String?,
        message: String?,
        targetType: String?,
        eventSource: String?,
        withPayload: Boolean
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)

        shareIntent.type = "text/plain"
        // With the payload, message and URL are merged through a string resource; without it, the
        // URL does not appear in the text at all.
        val messageString = if (withPayload) {
            activity.getString(R.string.menu__option__share__payload__android, message, url)
        } else {
            message
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, messageString)


        // These extras repeat the logged tracking fields, so the receiver knows which item and
        // source the chosen app applies to.
        val branchShareIntent =
            Intent(activity, BranchShareReceiver::class.java)
        branchShareIntent
            .putExtra("target_type", targetType)
        branchShareIntent.putExtra("event_source", eventSource)
        branchShareIntent.putExtra("target_id", targetId)
        //======== USING SHARE CHOOSER
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        activity.startActivity(
            Intent.createChooser(
                shareIntent, "",
                PendingIntent.getBroadcast(activity, 0, branchShareIntent, flag)
                    .intentSender
            )
        )
    }

    private fun shareViaLink(
        activity: Activity,
        title: String?,
        url: String?,
        message: String?,
        extra: String?
    ) {
        // Passes title and message joined by a newline, plus the parsed URL, through the
        // ee.f_2.a_2 builder chain, then hands the result and the activity to fe.a_2.k.h.
        val shareContent = ee.f_2.a_2()
            .p("$title\n$message")
            .h(Uri.parse(url))
            .n()

        fe.a_2.k.h(
            activity,
            shareContent
        )
    }

    private fun shareViaWhatsApp(
        activity: Activity,
        url: String?,
        message: String?,
        withPayload: Boolean
    ) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Setting the package sends the intent directly to WhatsApp, with no chooser.
            `package` = "com.whatsapp"
            val messageString = if (withPayload) {
                activity.getString(R.string.menu__option__share__payload__android, message, url)
            } else {
                message
            }
            putExtra(
                Intent.EXTRA_TEXT,
                messageString
            )
        }
        activity.startActivity(sendIntent)
    }

    /**
     * Tags the URL with utm_term=share and keeps the default affiliate and payload settings, so
     * "x.io" becomes "x.io?utm_term=share&ref=<id>" for a signed-in user.
     */
    open fun shareApp(activity: Activity, shareUrl: String, eventSource: String?) {
        val url = appendParam(shareUrl, "utm_term", "share")
        share(
            activity = activity,
            targetId = TypeValue.TARGET_ID_FEVER.value,
            title = "",
            url = url,
            message = activity.getString(R.string.invite_contacts_screen__share_app__message),
            extra = "",
            target = ShareTarget.ALL,
            targetType = targetInvite,
            eventSource = eventSource
        )
    }

    /**
     * The shared text and URL come from shareInfo, not from the plan; plan.shareUrl goes only into
     * extra, which is passed on only to the Facebook path.
     */
    open fun sharePlan(
        activity: Activity,
        plan: IPlan,
        shareInfo: ShareInfo,
        target: ShareTarget?,
        eventSource: String?
    ) {
        val url = plan.shareUrl
        val message = shareInfo.message
        share(
            activity = activity,
            targetId = plan.id.toString(),
            title = plan.title,
            url = shareInfo.url,
            message = message,
            extra = url,
            target = target,
            targetType = targetPlan,
            eventSource = eventSource,
            withAffiliate = false,
            withPayload = false
        )
    }

    /**
     * Voucher share with no title or ids; it keeps the default affiliate ref and payload.
     */
    open fun shareWithSource(
        activity: Activity,
        url: String?,
        message: String?,
        target: ShareTarget?,
        eventSource: String
    ) {
        share(
            activity = activity,
            targetId = null,
            title = null,
            url = url,
            message = message,
            extra = null,
            target = target,
            targetType = targetVoucher,
            eventSource = eventSource
        )
    }

    /**
     * previewUrl is passed as the title, which reaches the Facebook and Twitter paths, and the
     * event source is fixed to plan_detail.
     */
    open fun shareBooking(
        activity: Activity,
        bookingInfo: BookingInfo,
        shareInfo: ShareInfo,
        target: ShareTarget?
    ) {
        share(
            activity = activity,
            targetId = bookingInfo.purchaseProcessData.planId,
            title = bookingInfo.purchaseProcessData.previewUrl,
            url = shareInfo.url,
            message = shareInfo.message,
            extra = bookingInfo.purchaseProcessData.shareUrl,
            target = target,
            targetType = targetPlan,
            eventSource = "plan_detail",
            withAffiliate = false,
            withPayload = false
        )
    }

    /**
     * Target type values read from PropertyName and sent as target_type in both the logged event
     * and the chooser broadcast.
     */
    companion object {
        private val targetPlan = PropertyName.TARGET_PLAN.propertyName
        private val targetChat = PropertyName.TARGET_CHAT.propertyName
        private val targetInvite = PropertyName.TARGET_INVITE_TO_FEVER.propertyName
        private val targetVoucher = PropertyName.TARGET_VOUCHER.propertyName
    }
}
