/*
 * Turns view events into navigation and activity actions. Close pops the back stack, and finishes
 * the activity when nothing could be popped. NavigateToOtp opens the OTP route with the number
 * filled in. Success sets an OK result and finishes. Any other event is ignored.
 */
package phonenumber.ui

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import presentation.ViewEvent

internal class PhoneNumberEventCollector(private val navController: NavHostController, private val context: Context) : FlowCollector<ViewEvent> {
    override suspend fun emit(value: ViewEvent) {
        this.handleEvent(value)
    }

    suspend fun handleEvent(event: ViewEvent) {
        if (event == ViewEvent.Close) {
            // Nothing left to pop: close the hosting activity
            if (!this.navController.popBackStack()) {
                // Finishing needs the context to be an Activity; otherwise the event has no
                // effect.
                val it =context as? Activity
                if( it != null){
                    it.finish()
                }
            }
        } else if (event is ViewEvent.NavigateToOtp) {
            val navController2 = this.navController
            // For example, the number 5551234 gives the route
            // phone_number/otp?phone_number=5551234.
            navController2.navigate(
                "phone_number/otp?phone_number={phone_number}".replace("{phone_number}", event.phoneNumber, false)
            )
        } else if (event is ViewEvent.Success) {
            val it = this.context as? Activity
            if (it != null) {
                // -1 is Activity.RESULT_OK
                it.setResult(-1)
                it.finish()
            }
        }
    }
}
