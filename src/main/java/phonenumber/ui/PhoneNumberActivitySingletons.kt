/*
 * Holds the activity's root composable, a replaceable var that shows the phone-number container.
 */
package phonenumber.ui

import androidx.compose.runtime.Composable

internal object PhoneNumberActivitySingletons {
    public var activityContent: @Composable () -> Unit =
        {
            showPhoneNumberContainer()
        }
}
