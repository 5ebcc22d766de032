/*
 * Contract for sending a navigation request and observing requested destinations as a flow.
 */
package app.navigation5

import kotlinx.coroutines.flow.Flow

interface Navigator {
    fun navigate(destination: Destination)
    val navigations: Flow<Destination>
}
