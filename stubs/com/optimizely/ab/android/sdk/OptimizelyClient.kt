// Stand-in for the Optimizely Android SDK's OptimizelyClient. There is no datafile here, so the
// client has no experiments; it only makes user contexts.
package com.optimizely.ab.android.sdk

import com.optimizely.ab.OptimizelyUserContext

class OptimizelyClient {
    fun createUserContext(userId: String): OptimizelyUserContext? = OptimizelyUserContext(userId)
}
