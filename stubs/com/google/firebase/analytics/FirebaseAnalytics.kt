// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics. It sends
// nothing: it keeps the user id and each event it is given.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {

    var userId: String? = null
        private set
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    object Event {
        const val PURCHASE = "purchase"
        const val VIEW_ITEM = "view_item"
    }
}
