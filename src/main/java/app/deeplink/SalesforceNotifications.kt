/*
 * Supplies the builder that the Marketing Cloud SDK uses to shape each push notification. It
 * starts from the SDK's default builder on the default channel and tints it for day or night mode.
 * It then attaches a tap action that opens MainActivity with push extras and the message URL as
 * its data. The tap goes through the SDK's analytics redirect, so the SDK sees the open before the
 * activity starts.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.jalverex.fever.home.ui.activity.MainActivity
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import androidx.compose.ui.graphics.toArgb
import colors.AppColors

object SalesforceNotifications {

    /**
     * One shared builder instance; it keeps no state between messages.
     */
    val builder = SalesforceNotificationBuilder()

    class SalesforceNotificationBuilder : NotificationManager.NotificationBuilder {

        private fun applyColor(context: Context, builder: NotificationCompat.Builder): NotificationCompat.Builder {
            // Masks uiMode down to its night bits so that other mode flags do not affect the
            // comparison.
            val darkMode: Boolean = (context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (darkMode) {
                builder.setColor(AppColors.darkColor().toArgb())
            } else {
                builder.setColor(AppColors.lightColor().toArgb())
            }
            return builder
        }

        override fun setupNotificationBuilder(
            context: Context,
            message: NotificationMessage
        ): NotificationCompat.Builder {
            val channelId = NotificationManager.createDefaultNotificationChannel(context)
            val defaultNotificationBuilder: NotificationCompat.Builder = NotificationManager.getDefaultNotificationBuilder(
                context,
                message,
                channelId,
                2131231920
            )
            val notificationBuilder = applyColor(context, defaultNotificationBuilder)
            val mainAppIntent: Intent = Intent(context, MainActivity::class.java)
            mainAppIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            mainAppIntent.putExtra("extra_push_notification_id", message.id())
            mainAppIntent.putExtra("extra_push_provider", "Salesforce")
            mainAppIntent.putExtra("extra_is_push", true)
            // This flag makes BranchDeepLinkHandler.launch take its forced-session path instead of
            // passing the intent data on.
            mainAppIntent.putExtra("branch_force_new_session", true)
            // The message URL, when it has one, becomes the intent data that the deep link handling reads.
            message.url()?.let { mainAppIntent.setData(Uri.parse(it)) }
            // With request code 0 and FLAG_UPDATE_CURRENT, intents that match on component and
            // data share one PendingIntent, and the newest extras replace the older ones.
            // FLAG_IMMUTABLE prevents the holder from changing the intent.
            notificationBuilder.setContentIntent(
                NotificationManager.redirectIntentForAnalytics(
                    context,
                    PendingIntent.getActivity(
                        context,
                        0,
                        mainAppIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ),
                    message,
                    true
                )
            )
            return notificationBuilder
        }
    }
}
