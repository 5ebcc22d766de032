// Stand-in for the Facebook SDK's com.facebook.FacebookException: an error the SDK reports.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
