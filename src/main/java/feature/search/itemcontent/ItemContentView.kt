/*
 * Wraps each search result in a visibility-tracking component, then picks the row view that
 * matches the item's subtype. The tracking session is read from the search session manager. When
 * no session is present, a fresh default session is passed, so the wrapper still gets one. The
 * item's id, display state and key are handed to the wrapper before the row is drawn inside it.
 */
package feature.search.itemcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import search.SearchSessionManager
import search.SearchSessionType
import search.toDisplayState
import search.toKey
import visibility.VisibilityTrackingSession
import ui.category.CategoryItemView
import app.search.ui2.SearchItem
import app.search.ui2.toListItem
import effect.ShimmerState
import app.visibility.compose.VisibilityTrackingComponent
import visibility.DefaultVisibilityTrackingSession

/**
 * Adds collecting visibility events to items.
 */
@Composable
internal fun ItemContentView(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState = ShimmerState.NONE,
    item: SearchItem,
    showFavorite: Boolean,
    onClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    // This remember has no keys, so the session is read only on first composition and kept across
    // recompositions.
    val visibilityTrackingSession = remember {
        // The nullable cast lets a missing session through as null, but a present session must
        // implement VisibilityTrackingSession.
        SearchSessionManager.getSearchSession() as VisibilityTrackingSession?
    }

    VisibilityTrackingComponent(
        modifier = modifier,
        scope = SearchSessionType(),
        session = visibilityTrackingSession ?: DefaultVisibilityTrackingSession(),
        itemId = item.id,
        position = item.toDisplayState(),
        name = item.toKey()
    ) {
        // City and Query rows ignore modifier and shimmerState. Only plan rows receive
        // showFavorite.
        when (item) {
            is SearchItem.City -> CityItemContentView(item, onClick, onSecondaryClick)
            is SearchItem.Query -> QueryItemContentView(item, onClick)
            is SearchItem.SearchedPlan -> SearchedPlanItemContentView(modifier, item, showFavorite, onClick)
            is SearchItem.Category -> {
                // This is the only branch that forwards shimmerState, after turning the item into
                // the category row's list item.
                val category = item.toListItem()
                CategoryItemView(modifier, shimmerState, category, onClick)
            }
        }
    }
}
