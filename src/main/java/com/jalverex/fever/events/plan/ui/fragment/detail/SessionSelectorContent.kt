/*
 * Composable content that observes the view model's planDetailState LiveData through
 * observeAsState, so it recomposes whenever the state changes. For the Loaded state, it lays out
 * UserSelectionComponent at full width with the loaded plan and its places.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.plan.place.UserSelectionComponent
import app.state.PlanDetailState

internal class SessionSelectorContent(
    private val fragment: PlanDetailFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val planDetailState = fragment.viewModel.planDetailState.observeAsState().value
        // The session selector is only shown once the plan detail has loaded
        if (planDetailState is PlanDetailState.Loaded) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Place selections go to the view model via PlaceSelectedLambda, and the session
                // callback puts the cart view into its empty state; both lambdas are created anew
                // on each recomposition.
                UserSelectionComponent(
                    planDetailState.plan,
                    planDetailState.places,
                    PlaceSelectedLambda(fragment),
                    SessionCallbackLambda(fragment)
                )
            }
        }
    }
}
