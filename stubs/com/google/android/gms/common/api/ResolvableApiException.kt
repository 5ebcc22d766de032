// Stand-in for Play services base (com.google.android.gms:play-services-base), which is not served:
// a failure that the user could resolve in a system dialog (here: location turned off in the settings).
package com.google.android.gms.common.api

class ResolvableApiException(statusCode: Int, message: String? = null) : ApiException(statusCode, message)
