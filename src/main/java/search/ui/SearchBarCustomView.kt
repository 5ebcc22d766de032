/*
 * Lays out the search bar as one row: an optional back button, then the search field, which fills
 * the rest of the width. The focus requester is attached to the field's input, so a caller holding
 * the same requester can move the focus into it, and each query change is passed straight to
 * onQueryChanged.
 */
package search.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.compose.searchBarView
import app.ui.state.SearchBarViewState
import resources.R

/**
 * The search screen's bar: a back button when asked for, then the search field, which takes the
 * focus requester and reports every change of the query text.
 */
@Composable
fun SearchBarCustomView(
    focusRequester: androidx.compose.ui.focus.FocusRequester,
    searchBarState: SearchBarViewState,
    showBackIcon: Boolean,
    onQueryChanged: (String) -> Unit,
    onBackPressedClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With showBackIcon false the button is left out and the field takes the whole row.
        if (showBackIcon) {
            IconButton(onClick = onBackPressedClicked) {
                // The icon is loaded as a vector from resources.R.
                Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_back), contentDescription = "Back")
            }
        }
        // weight(1f) gives the field all width left after the back button, and the field is always
        // enabled.
        searchBarView(
            modifier = Modifier.weight(1f),
            inputModifier = Modifier.focusRequester(focusRequester),
            state = searchBarState,
            onQueryChange = onQueryChanged,
            enabled = true,
        )
    }
}
