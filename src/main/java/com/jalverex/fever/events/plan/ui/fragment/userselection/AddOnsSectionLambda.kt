package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.runtime.Composable
import booking2.ItemToPurchase
import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import planview.compose.AddOnsView
import ui.theme.CalendarSurface

/**
 * Composable content for the add-ons section. It must only be built with an AddOnsState.Show,
 * because every field is read through a cast that throws ClassCastException for any other state.
 */
internal class AddOnsSectionLambda(
    private val state: UserSelectionViewModel.AddOnsState,
    private val fragment: UserSelectionFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CalendarSurface {
            AddOnsView(
                (state as UserSelectionViewModel.AddOnsState.Show).addOnList,
                ticketNumberMap = (state as UserSelectionViewModel.AddOnsState.Show).ticketNumberMap,
                priceMap = (state as UserSelectionViewModel.AddOnsState.Show).priceMap,
                ruleCheckerMap = (state as UserSelectionViewModel.AddOnsState.Show).ruleCheckerMap,
                maxTicketsMap = (state as UserSelectionViewModel.AddOnsState.Show).maxTicketsMap,
                onAddOnClick = { addOn, itemQuantity ->
                    val item = ItemToPurchase(addOn, itemQuantity)
                    fragment.viewModel.updateItemQuantity(item)
                },
            )
        }
    }
}
