// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// shows the payment sheet of a task. With no Google Pay here, the activity gets the request code
// back as cancelled, or, for a sheet a test had paid (PaymentsClient.payNextSheet), as done with its payment data.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    /** Play services hands the sheet's answer to the activity's onActivityResult, after this call returns. */
    private val onActivityResult = Activity::class.java
        .getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
        .apply { isAccessible = true }

    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        val paymentData = if (task.isSuccessful) task.getResult(Exception::class.java) as? PaymentData else null
        val data = paymentData?.let { Intent().putExtra("com.google.android.gms.wallet.PaymentData", it.toJson()) }
        val resultCode = if (paymentData != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        Handler(Looper.getMainLooper()).post { onActivityResult.invoke(activity, requestCode, resultCode, data) }
    }
}
