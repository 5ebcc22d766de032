// Stand-in for Play services' SMS retriever (com.google.android.gms:play-services-auth-api-phone), which is not
// served: the broadcast's names, and a client whose user-consent request finishes at once (no SMS reaches this
// machine, so the retrieved broadcast is only ever sent by a test).
package com.google.android.gms.auth.api.phone

import android.content.Context

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}
