// Stand-in for androidx.core:core's NotificationCompat under the shrunk name the code calls it by:
// e_2 is its Builder, whose j sets the accent colour and l the content intent.
package androidx.core.app

import android.app.PendingIntent
import android.content.Context

class u_2 {
    open class e_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
        fun j(argb: Int): e_2 = apply { setColor(argb) }

        fun l(intent: PendingIntent?): e_2 = apply { setContentIntent(intent) }
    }
}
