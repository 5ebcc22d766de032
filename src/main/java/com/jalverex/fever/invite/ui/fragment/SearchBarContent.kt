/*
 * Composable content for the invite screen's search bar, built on a search bar state that starts
 * collapsed with an empty query and a localized placeholder. Tapping the surrounding box tells the
 * fragment's presenter and enables the bar. Once the bar is enabled, the effect moves focus into
 * the field through the shared FocusRequester. Typed queries go to the fragment's onQueryChanged,
 * and submitting hides the keyboard.
 */
package com.jalverex.fever.invite.ui.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.jalverex.fever.R
import app.ui.compose.searchBarView
import app.ui.state.rememberSearchBarViewState

internal class SearchBarContent(
    private val fragment: InviteFriendsFragment,
    private val focusRequester: FocusRequester,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val placeholder = fragment.getString(R.string.invite_contacts_screen__search_bar__placeholder)

        // The state is remembered across recompositions, so the enabled flag survives redraws
        // after the first tap.
        val state = rememberSearchBarViewState(
            initialQuery = TextFieldValue(),
            placeholder = placeholder,
            isInitiallyExpanded = false,
        )

        Box(
            modifier = Modifier
                .clickable(
                    onClick = {
                        fragment.presenter.onSearchBarClicked()
                        state.setEnabled(true)
                    },
                ),
        ) {
            // The focusRequester must be attached through this modifier before requestFocus runs,
            // or Compose throws.
            searchBarView(
                modifier = Modifier.focusRequester(focusRequester),
                state = state,
                onQueryChange = fragment::onQueryChanged,
                onSearch = { fragment.dismissKeyboard() },
            )
        }

        // Move focus into the search field once it becomes enabled
        LaunchedEffect(state.enabled.value) {
            // The effect restarts each time the enabled value changes, and only the change to true
            // requests focus.
            if (state.enabled.value) {
                focusRequester.requestFocus()
            }
        }
    }
}
