// Stand-in for the Mixpanel Android SDK's InstallReferrerReceiver: keeps the install referrer's
// parameters (utm_source=...&utm_medium=...) in the SDK's referral preferences.
package com.mixpanel.android.mpmetrics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

open class InstallReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        val query = Uri.parse("?$referrer")
        val editor = context.getSharedPreferences(REFERRAL_PREFERENCES, Context.MODE_PRIVATE).edit()
        query.queryParameterNames.forEach { name -> editor.putString(name, query.getQueryParameter(name)) }
        editor.apply()
    }

    companion object {
        const val REFERRAL_PREFERENCES = "com.mixpanel.android.mpmetrics.ReferralInfo"
    }
}
