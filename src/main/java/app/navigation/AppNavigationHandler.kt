/*
 * Turns navigation events into screen launches and logs an analytics action before each launch.
 * For an account tap it reads the current auth state from the session module and opens either the
 * login screen or the main screen. A tickets tap opens the main screen with the purchased-tickets
 * screen stacked on top. The navigators and the session module are constructor defaults, so other
 * implementations can be passed in. Events and auth states that are not matched do nothing.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import analytics.AnalyticsTracker
import app.datasource.UserSessionModule
import app.tracking.events.AnalyticsEvent
import auth2.AuthState
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import navigation.NavigationEvent
import navigation.NavigationHandler

class AppNavigationHandler(
    private val userSessionModule: UserSessionModule = UserSessionModule.DEFAULT,
    private val loginActivity: LoginActivity.Navigator = LoginActivity.Navigator,
    private val mainActivity: MainActivity.Navigator = MainActivity.Navigator,
    private val purchasedTicketsActivity: PurchasedTicketsActivity.CreatorIntent = PurchasedTicketsActivity.CreatorIntent,
    private val trackingService: AnalyticsTracker,
    ): NavigationHandler {

    override fun handle(
        event: NavigationEvent,
        context: Context,
    ) {
        when(event) {
            NavigationEvent.AccountTapped -> {
                // The provider is fetched and invoked on every tap, so the choice follows the auth
                // state at tap time, not at construction.
                when(userSessionModule.getAuthProvider().invoke()) {
                    AuthState.LoggedOut -> {
                        trackingService.trackAction(
                            AnalyticsEvent.RenreLixNavigation(AnalyticsEvent.RenreLixNavigation.Destination.LOGIN),
                        )
                        // The cast throws ClassCastException if the caller passes a non-Activity
                        // context, such as the application context.
                        loginActivity.start(context as Activity, true)
                    }
                    AuthState.LoggedIn -> {
                        trackingService.trackAction(
                            AnalyticsEvent.RenreLixNavigation(AnalyticsEvent.RenreLixNavigation.Destination.FEED),
                        )
                        mainActivity.start(context)
                    }
                    else -> Unit
                }
            }
            NavigationEvent.TicketsTapped -> {
                trackingService.trackAction(
                    AnalyticsEvent.RenreLixNavigation(AnalyticsEvent.RenreLixNavigation.Destination.TICKET_LIST),
                )
                // Android places the last intent on top, so the ticket list appears first and Back
                // returns to the main screen.
                context.startActivities(
                    arrayOf(
                        mainActivity.buildIntent(context),
                        purchasedTicketsActivity.createIntent(context))
                )
            }
            else -> Unit
        }
    }
}
