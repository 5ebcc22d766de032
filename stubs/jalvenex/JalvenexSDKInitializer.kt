// Stand-in for the card gateway SDK's initializer (package com.jalvenex.sdk, not served): no SDK
// session is started here, so there is no session timer to cancel.
package jalvenex

class JalvenexSDKInitializer {
    fun cancel() {}
}
