// Stand-in for Play services' SMS retriever client (com.google.android.gms:play-services-auth-api-phone), which is
// not served: asking for the user's consent to read one SMS finishes at once.
package com.google.android.gms.auth.api.phone

import com.google.android.gms.tasks.Task

class SmsRetrieverClient internal constructor() {
    fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> = Task.succeeded(null)
}
