// Stand-in for the OneSignal SDK's entry point (OneSignal) under the shrunk name the code calls it by: F1 names the user that push messages are addressed to; no device is registered here.
package com.onesignal

object w3_2 {
    /** The external user id set with F1, or null before a user signs in. */
    var externalUserId: String? = null
        private set

    @JvmStatic
    fun F1(userId: String?) {
        externalUserId = userId
    }
}
