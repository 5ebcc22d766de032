/*
 * Keeps the search bar's query, enabled flag and prompt-animation flag in Compose state, so
 * composables that read them recompose when they change. hasQuery and isEmpty are derived from the
 * query text. rememberSearchBarViewState creates one instance and keeps it across recompositions.
 */
package app.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

/**
 * What the search bar shows: the typed query, its hint, whether it takes input and whether the
 * rotating hint prompt runs.
 */
class SearchBarViewState(
    initialQuery: TextFieldValue = TextFieldValue(),
    val hint: String = "",
    val showSearchIcon: Boolean = false,
    enabled: Boolean = true,
    showPromptAnimation: Boolean = false,
) {
    val query: MutableState<TextFieldValue> = mutableStateOf(initialQuery)
    val enabled: MutableState<Boolean> = mutableStateOf(enabled)
    val showPromptAnimation: MutableState<Boolean> = mutableStateOf(showPromptAnimation)
    /**
     * derivedStateOf notifies readers only when the result flips. Typing "a" and then "ab" leaves
     * hasQuery true, so nothing reading it recomposes.
     */
    val hasQuery: State<Boolean> = derivedStateOf { query.value.text.isNotEmpty() }
    /**
     * This is always the opposite of hasQuery.
     */
    val isEmpty: State<Boolean> = derivedStateOf { query.value.text.isEmpty() }

    /**
     * This replaces the whole TextFieldValue, so the selection and composition change along with
     * the text.
     */
    fun updateQuery(query: TextFieldValue) {
        this.query.value = query
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}

/**
 * remember has no keys, so argument changes after the first composition never reach the state.
 * isInitiallyExpanded is passed positionally as the initial enabled value, and only placeholder is
 * used as the hint.
 */
@Composable
fun rememberSearchBarViewState(
    initialQuery: TextFieldValue = TextFieldValue(),
    placeHolder: String = "",
    showSearchIcon: Boolean = false,
    placeholder: String = placeHolder,
    isInitiallyExpanded: Boolean = true,
): SearchBarViewState = remember { SearchBarViewState(initialQuery, placeholder, showSearchIcon, isInitiallyExpanded) }
