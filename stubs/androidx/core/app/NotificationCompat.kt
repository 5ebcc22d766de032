// Stand-in for androidx.core:core: NotificationCompat, whose Builder builds a platform Notification.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

open class NotificationCompat {
    open class Builder(private val context: Context, channelId: String) {
        private val builder = Notification.Builder(context, channelId)

        /**
         * Uses the platform default channel id, where the library's deprecated constructor passes
         * a null channel id.
         */
        @Suppress("DEPRECATION")
        @Deprecated("Give a channel id")
        constructor(context: Context) : this(context, NotificationChannelDefault)

        fun setSmallIcon(icon: Int): Builder = apply { builder.setSmallIcon(icon) }

        fun setContentTitle(title: CharSequence?): Builder = apply { builder.setContentTitle(title) }

        fun setContentText(text: CharSequence?): Builder = apply { builder.setContentText(text) }

        fun setContentIntent(intent: PendingIntent?): Builder = apply { builder.setContentIntent(intent) }

        fun setAutoCancel(autoCancel: Boolean): Builder = apply { builder.setAutoCancel(autoCancel) }

        fun setColor(argb: Int): Builder = apply { builder.setColor(argb) }

        @Suppress("DEPRECATION")
        fun setPriority(pri: Int): Builder = apply { builder.setPriority(pri) }

        fun setVisibility(visibility: Int): Builder = apply { builder.setVisibility(visibility) }

        fun setStyle(style: Style?): Builder = apply { builder.setStyle(style?.platformStyle()) }

        fun build(): Notification = builder.build()
    }

    abstract class Style {
        internal abstract fun platformStyle(): Notification.Style
    }

    class BigTextStyle : Style() {
        private val style = Notification.BigTextStyle()

        fun bigText(cs: CharSequence?): BigTextStyle = apply { style.bigText(cs) }

        fun setBigContentTitle(title: CharSequence?): BigTextStyle = apply { style.setBigContentTitle(title) }

        fun setSummaryText(cs: CharSequence?): BigTextStyle = apply { style.setSummaryText(cs) }

        override fun platformStyle(): Notification.Style = style
    }

    class BigPictureStyle : Style() {
        private val style = Notification.BigPictureStyle()

        fun bigPicture(b: Bitmap?): BigPictureStyle = apply { style.bigPicture(b) }

        fun setBigContentTitle(title: CharSequence?): BigPictureStyle = apply { style.setBigContentTitle(title) }

        fun setSummaryText(cs: CharSequence?): BigPictureStyle = apply { style.setSummaryText(cs) }

        override fun platformStyle(): Notification.Style = style
    }

    class InboxStyle : Style() {
        private val style = Notification.InboxStyle()

        fun addLine(cs: CharSequence?): InboxStyle = apply { style.addLine(cs) }

        fun setBigContentTitle(title: CharSequence?): InboxStyle = apply { style.setBigContentTitle(title) }

        fun setSummaryText(cs: CharSequence?): InboxStyle = apply { style.setSummaryText(cs) }

        override fun platformStyle(): Notification.Style = style
    }

    companion object {
        @Suppress("DEPRECATION")
        const val PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT

        @Suppress("DEPRECATION")
        const val PRIORITY_LOW = Notification.PRIORITY_LOW

        @Suppress("DEPRECATION")
        const val PRIORITY_HIGH = Notification.PRIORITY_HIGH
        const val VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC
        const val VISIBILITY_PRIVATE = Notification.VISIBILITY_PRIVATE
        internal const val NotificationChannelDefault = "miscellaneous"
    }
}
