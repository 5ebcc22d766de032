/*
 * Declares a single toggle user type whose title is a fixed constant.
 */
package analytics.events3

import app.control.Toggle

sealed class UserType : Toggle() {
    object TenPercentAndroidUser: UserType() {
        override val title: String
            get() = userTypeName

        private val userTypeName = "TEN_PERCENT_USER_ANDROID"
    }
}
