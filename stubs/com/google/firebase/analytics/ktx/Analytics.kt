// Stand-in for Firebase Analytics' KTX accessor com.google.firebase.analytics.ktx.analytics:
// one FirebaseAnalytics for the process.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance by lazy { FirebaseAnalytics() }

val Firebase.analytics: FirebaseAnalytics
    get() = instance
