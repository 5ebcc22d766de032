// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a received
// push message, reduced to its data payload.
package com.google.firebase.messaging

class RemoteMessage private constructor(val data: Map<String, String>) {

    class Builder(private val to: String) {
        private val data = mutableMapOf<String, String>()

        fun addData(key: String, value: String?) = apply { if (value != null) data[key] = value }

        fun build() = RemoteMessage(data.toMap())
    }
}
