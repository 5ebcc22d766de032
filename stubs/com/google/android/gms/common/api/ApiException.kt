// Stand-in for Play services base (com.google.android.gms:play-services-base), which is not served:
// the failure of a Play services call, with its status code.
package com.google.android.gms.common.api

open class ApiException(val statusCode: Int, message: String? = null) : Exception(message ?: "Play services status $statusCode")
