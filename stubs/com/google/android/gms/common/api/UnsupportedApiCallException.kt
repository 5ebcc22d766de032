// Stand-in for Play services base (com.google.android.gms:play-services-base), which is not served:
// thrown when the device's Play services lack a called API.
package com.google.android.gms.common.api

class UnsupportedApiCallException(message: String? = null) : UnsupportedOperationException(message)
