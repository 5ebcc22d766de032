/*
 * Gets a PlanPlaceViewModel from Koin for the plan and enabled flag, observes its LiveData as
 * Compose state, and renders UserSelectionUI. Place clicks go back to the view model, and its
 * selection state is turned into calls to the caller's callbacks.
 */
package app.plan.place

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.theme.CalendarSurface

@Composable
fun UserSelectionComponent(
    plan: Plan,
    enabled: Boolean,
    onPlaceUpdated: (PlanDetailPlace) -> Unit,
    onErrorEmptyCaseShown: () -> Unit
) {
    CalendarSurface {
        // Both values go to the view model's Koin definition as creation parameters.
        val viewModel: PlanPlaceViewModel = koinViewModel {
            parametersOf(plan, enabled)
        }

        // With no initial value, each observed state reads null until its LiveData first emits.
        val selectionState by viewModel.getPlaceSelectionState()
            .observeAsState()

        val topBanner by viewModel.getTopBannerState()
            .observeAsState()

        val bottomBanner by viewModel.getBottomBannerState()
            .observeAsState()

        // Re-runs only when the state changes, so a plain recomposition or an equal value emitted
        // again fires no callback.
        LaunchedEffect(selectionState) {
            when (val effect = selectionState) {
                is UserSelectionState.PlaceUpdated -> {
                    onPlaceUpdated(effect.place)
                }

                UserSelectionState.ErrorEmptyCase -> {
                    onErrorEmptyCaseShown()
                }

                null -> Unit
            }
        }



        UserSelectionUI(
            placeList = viewModel.getPlaceListState().observeAsState().value,
            topBanner = topBanner,
            bottomBanner = bottomBanner,
            onPlaceSelectedItemReceived = viewModel::onPlaceClicked
        )
    }
}
