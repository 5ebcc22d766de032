/*
 * Renders the add-ons section inside a calendar surface and sends every quantity change back to
 * the fragment's view model as an item to purchase.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.runtime.Composable
import booking2.ItemToPurchase
import app.plan.addons.AddOnsViewModel
import planview.compose.AddOnsView
import ui.theme.CalendarSurface

internal class AddOnsSectionLambda(
    private val state: AddOnsViewModel.ViewState,
    private val fragment: UserSelectionFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CalendarSurface {
            // Requires a Show state, otherwise ClassCastException; after the cast, state is
            // smart-cast, so the map arguments below can read Show fields.
            AddOnsView(
                (state as AddOnsViewModel.ViewState.Show).addOnList,
                ticketNumberMap = state.ticketNumberMap,
                priceMap = state.priceMap,
                ruleCheckerMap = state.ruleCheckerMap,
                maxTicketsMap = state.maxTicketsMap,
                onAddOnClick = { addOn, itemQuantity ->
                    val item = ItemToPurchase(addOn, itemQuantity)
                    fragment.viewModel.updateItemQuantity(item)
                },
            )
        }
    }
}
