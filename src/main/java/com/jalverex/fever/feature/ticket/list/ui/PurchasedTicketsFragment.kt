/*
 * Shows purchased tickets as a Compose screen and turns one-off view-model events into navigation.
 * Each time the view is created, a coroutine tied to the view's lifecycle collects the event
 * stream, tickets are requested, and the screen is drawn inside the app theme. Opening a ticket
 * goes to the detail activity by id. The other events go to the injected router or the events
 * tracker.
 */
package com.jalverex.fever.feature.ticket.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.feature.ticket.detail.ui.TicketDetailActivity
import ui.theme.IgniteTheme as AppTheme
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import Yl.EventsTracker
import Yl.RouterTracker

class PurchasedTicketsFragment : Fragment() {

    /**
     * Koin keeps this view model in the fragment's ViewModelStore, so it outlives view recreation
     * while the collector and the load below run again.
     */
    private val viewModel: ViewModelScopeProvider by viewModel()

    private val router: RouterTracker by inject()

    private val eventsTracker: EventsTracker by inject()

    private fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // lifecycleScope dispatches on Main.immediate, so collection starts before loadTickets
            // runs below. It is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Route each screen event to its destination
                viewModel.events.collect { event ->
                    when (event) {
                        is ContentProvider.NavigateEmpty -> {
                            // The empty case passes an empty item list to the router.
                            router.navigateWithItems(activity, emptyList())
                        }
                        is ContentProvider.OpenTicket -> {
                            // The detail activity takes the ticket id as a string.
                            openTicketDetail(event.ticket.id.toString())
                        }
                        is ContentProvider.Navigate -> {
                            router.navigate(activity, event.data)
                        }
                        is ContentProvider.OpenEvents -> {
                            eventsTracker.open(activity)
                        }
                    }
                }
            }

            // Runs on every view creation, including returning from the back stack, so the list is
            // fetched again each time.
            viewModel.loadTickets()

            setContent {
                AppTheme {
                    PurchasedTicketsScreen(viewModel)
                }
            }
        }
    }

    private fun openTicketDetail(ticketId: String) {
        TicketDetailActivity.start(activity, ticketId)
    }

    fun reloadTickets() {
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView()

    companion object {

        fun newInstance() = PurchasedTicketsFragment()
    }
}
