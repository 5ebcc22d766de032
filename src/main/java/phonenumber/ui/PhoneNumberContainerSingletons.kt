/*
 * Holds the content lambdas for the two phone-number NavHost destinations: one draws the edit
 * screen and the other the OTP screen. Neither reads the back-stack entry it receives.
 */
package phonenumber.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.otp.PhoneNumberOtpScreen
import app.phonenumber.editor.EditPhoneNumberScreen

internal object PhoneNumberContainerSingletons {
    public var containerLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            EditPhoneNumberScreen()
        }
    public var containerLambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            PhoneNumberOtpScreen()
        }
}
