/*
 * Shows a dark-themed plan carousel as the fallback when a search finds nothing. A
 * PlanCarouselViewModel is built from the fallback's carousel type, URL path and params, and is
 * kept across recompositions. CarouselSection renders it and reports clicks, which are narrowed to
 * plan details and passed up as plan id strings.
 */
package emptystate.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.section.CarouselSection
import carousel2.PlanCarouselViewModel
import planui.NoResultsFallbackUI as NoResultsFallback
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import ui.theme.ThemeMode

@Composable
fun MissingSearchResultsEmptyView(
    noResultsFallbackUI: NoResultsFallback,
    isLoading: Boolean,
    onItemClicked: (String) -> Unit,
) {
    // The scope is cancelled when this composable leaves the composition, so coroutines the view
    // model launches on it stop then too.
    val coroutineScope = rememberCoroutineScope()
    // The remember is keyed on the fallback's type, path and params, so a new fallback builds a
    // new view model.
    val planCarouselViewModel by remember(
        noResultsFallbackUI.carouselType,
        noResultsFallbackUI.urlPath,
        noResultsFallbackUI.urlParams
    ) {
        // Wrapped in state only so it can be read through the by delegate; the view model is
        // rebuilt only when a key changes, not on every recomposition.
        mutableStateOf(
            PlanCarouselViewModel(
                carouselType = noResultsFallbackUI.carouselType,
                urlPath = noResultsFallbackUI.urlPath,
                urlParams = noResultsFallbackUI.urlParams,
                scope = coroutineScope
            )
        )
    }
    // Both themeMode DARK and isDarkMode true are passed, the header slot is left empty, and
    // isLoading is forwarded unchanged.
    CarouselSection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        themeMode = ThemeMode.DARK,
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        isDarkMode = true,
        planCarouselViewModel = planCarouselViewModel,
        onItemClicked = { planCarouselItemsUIModel ->
            // Only items that carry an id are forwarded; other actions are ignored
            (planCarouselItemsUIModel.actionItem as? ActionItem.PlanDetail)?.let {
                // For example, a plan id of 42 reaches the caller as "42".
                onItemClicked(it.planId.toString())
            }
        },
        topTitleHeaderView = { },
        isLoading = isLoading
    )
}
