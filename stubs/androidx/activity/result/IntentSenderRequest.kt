// Stand-in for androidx.activity:activity: IntentSenderRequest, the IntentSender that an activity
// result launcher starts.
package androidx.activity.result

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender

/**
 * Unlike the library class, this one is not Parcelable.
 */
class IntentSenderRequest private constructor(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int,
) {
    class Builder(private val intentSender: IntentSender) {
        constructor(pendingIntent: PendingIntent) : this(pendingIntent.intentSender)

        private var fillInIntent: Intent? = null
        private var flagsMask = 0
        private var flagsValues = 0

        fun setFillInIntent(fillInIntent: Intent?): Builder = apply { this.fillInIntent = fillInIntent }

        fun setFlags(values: Int, mask: Int): Builder = apply {
            flagsValues = values
            flagsMask = mask
        }

        fun build(): IntentSenderRequest = IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
    }
}
