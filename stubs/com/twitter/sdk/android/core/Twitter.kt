// Stand-in for the Twitter SDK's com.twitter.sdk.android.core.Twitter: the build has no Twitter SDK,
// so initialising it does nothing.
package com.twitter.sdk.android.core

import android.content.Context

object Twitter {
    @JvmStatic
    fun initialize(context: Context) = Unit
}
