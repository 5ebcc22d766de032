/*
 * Routes navigation events through one shared flow, from senders to collectors.
 */
package app.navigation4

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NavigationHostImpl : ImageEventsViewModel {
   private val _navigationChannel = MutableSharedFlow<NavigationEvents>(extraBufferCapacity = 1)

   override fun navigationEvents(): SharedFlow<NavigationEvents> {
      return _navigationChannel
   }

   override fun navigate(navigation: NavigationEvents) {
      // Never suspends; with one extra buffer slot, an event is dropped when that slot is full.
      _navigationChannel.tryEmit(navigation)
   }
}
