/*
 * Sets up phone-number navigation, with the edit screen as the start destination and an OTP screen
 * that takes the number as a string argument. A launched effect feeds every ViewEvent from the
 * Koin-scoped EventExecutor into a PhoneNumberEventCollector, which drives this same nav
 * controller and context.
 */
package phonenumber.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import org.koin.compose.currentKoinScope
import presentation.EventExecutor

@Composable
fun showPhoneNumberContainer() {
    val navController = rememberNavController()
    NavHost(navController, "phone_number/edit") {
        composable("phone_number/edit", content = PhoneNumberContainerSingletons.containerLambda1)
        composable(
            "phone_number/otp?phone_number={phone_number}",
            arguments = listOf(navArgument("phone_number") { type = NavType.StringType }),
            content = PhoneNumberContainerSingletons.containerLambda2
        )
    }
    val scope = currentKoinScope()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once and keeps running until the effect leaves
    // composition.
    LaunchedEffect(Unit) {
        scope.get<EventExecutor>().events.collect(PhoneNumberEventCollector(navController, context))
    }
}
