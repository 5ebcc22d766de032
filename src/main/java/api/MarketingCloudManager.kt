/*
 * Bridges the app's notification callbacks to the Salesforce Marketing Cloud SDK. Each callback
 * obtains the SDK through SFMCSdk.requestSdk and then sets the profile id, installs the in-app
 * listener, forwards the Firebase push token or writes the Login attribute. The inner listener
 * holds back in-app messages and records the last held id in pendingMessageId. onDelete raises
 * suppressInAppMessage and replays that id so the listener lets it through once.
 */
package api

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications2.NotificationActions
import component.AppComponent
import com.jalverex.fever.deeplink.model.ShortLink
import com.jalverex.fever.home.ui.activity.MainActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import logging.Logger
import org.koin.core.context.GlobalContext
import java.util.Random

class MarketingCloudManager(
    private val logger: Logger = GlobalContext.get().get()
) : NotificationActions {

    companion object {

        private fun setLoginAttribute(loggedIn: Boolean, sdk: SFMCSdk) {
            // The attribute value is the Boolean's text, so it is always "true" or "false".
            sdk.identity.setProfileAttribute("Login", loggedIn.toString())
        }
    }

    /**
     * Id of the most recent in-app message the listener refused. A newer refusal overwrites it, so
     * only one message waits at a time, and it is cleared once shown.
     */
    private var pendingMessageId: String? = null

    // When true, the next in-app message is let through once instead of being held back.
    private var suppressInAppMessage: Boolean = false

    override fun onOpen() {
        // Nothing is set when no user id is stored, so a logged-out session leaves the profile id
        // untouched by this call.
        SFMCSdk.requestSdk { sdk -> setProfileId(sdk) }
    }

    override fun onReply() {
        SFMCSdk.requestSdk { sdk -> registerInAppListener(sdk) }
    }

    override fun onDismiss() {
        // The catch covers only exceptions raised while starting the token request; an
        // unsuccessful task is ignored by handleTokenTask without logging.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                handleTokenTask(task)
            }
        } catch (e: Exception) {
            logger.logError("Salesforce error ${e.message}")
        }
    }

    override fun createPendingIntent(
        context: Context,
        url: String,
        none: String
    ): PendingIntent {
        val notificationIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("branch_force_new_session", true)
            data = ShortLink(url).toUri()
        }
        return PendingIntent.getActivity(
            context,
            Random().nextInt(),
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun setMuted(isMuted: Boolean) {
        SFMCSdk.requestSdk { sdk -> setLoginAttribute(isMuted, sdk) }
    }

    override fun onDelete() {
        // The flag is raised before the replay so shouldShowMessage lets the replayed message
        // through. With no pending id the flag stays raised, and the next incoming message is
        // shown instead.
        suppressInAppMessage = true
        pendingMessageId?.let { id ->
            SFMCSdk.requestSdk { sdk -> showPendingMessage(id, sdk) }
        }
    }

    //region sdk methods
    private fun setProfileId(sdk: SFMCSdk) {
        AppComponent.get().sessionPreferences().currentUserId?.let {
            sdk.identity.setProfileId(it)
        }
    }

    private fun handleTokenTask(task: Task<*>) {
        if (task.isSuccessful) {
            SFMCSdk.requestSdk { sdk -> sendPushToken(task, sdk) }
        }
    }

    private fun sendPushToken(task: Task<*>, sdk: SFMCSdk) {
        sdk.mp { pushMessageNotif -> applyPushToken(task, pushMessageNotif) }
    }

    private fun applyPushToken(
        task: Task<*>,
        pushMessageNotif: PushModuleInterface
    ) {
        // The cast assumes the Firebase token result is a String; any other type throws
        // ClassCastException here.
        pushMessageNotif.pushMessageManager.setPushToken(task.result as String)
    }

    private fun registerInAppListener(sdk: SFMCSdk) {
        sdk.mp { setInAppListener(it) }
    }

    private fun setInAppListener(pushMessageNotif: PushModuleInterface) {
        pushMessageNotif.inAppMessageManager.setInAppMessageListener(InAppMessageListener())
    }

    private fun showPendingMessage(messageId: String, pushMessageNotif: SFMCSdk) {
        pushMessageNotif.mp { notif -> displayInAppMessage(messageId, notif) }
    }

    private fun displayInAppMessage(
        messageId: String,
        pushMessageNotif: PushModuleInterface
    ) {
        pushMessageNotif.inAppMessageManager.showMessage(messageId)
        // Cleared after the display request so a later onDelete does not replay the same message.
        pendingMessageId = null
    }
    //endregion

    inner class InAppMessageListener : InAppMessageManager.EventListener {
        override fun didCloseMessage(message: InAppMessage) {
        }

        override fun didShowMessage(message: InAppMessage) {
        }

        /**
         * Example: with the flag false, message A is refused and its id stored. After onDelete
         * raises the flag and replays A, this returns true once and lowers the flag, so a later
         * message B is refused and stored again.
         */
        override fun shouldShowMessage(message: InAppMessage): Boolean {
            if (suppressInAppMessage) {
                suppressInAppMessage = false
                return true
            }
            pendingMessageId = message.id()
            return false
        }
    }
}
