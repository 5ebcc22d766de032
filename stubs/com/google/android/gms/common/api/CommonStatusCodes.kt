// Stand-in for Play services base (com.google.android.gms:play-services-base), which is not served: the common
// status codes that the app reads.
package com.google.android.gms.common.api

object CommonStatusCodes {
    const val SUCCESS = 0
    const val TIMEOUT = 15
}
