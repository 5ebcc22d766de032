/*
 * Contract for posting navigation events and observing them as a shared flow.
 */
package app.navigation4

import kotlinx.coroutines.flow.SharedFlow

interface ImageEventsViewModel {
   fun navigate(navigation: NavigationEvents)
   fun navigationEvents(): SharedFlow<NavigationEvents>
}
