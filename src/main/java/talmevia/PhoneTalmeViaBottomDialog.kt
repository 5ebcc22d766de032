/*
 * Shows the phone prefix picker inside a Material 3 modal bottom sheet, passing search text and
 * callbacks through to the inner UI. Picking a prefix first reports it, then animates the sheet
 * closed, and only after that calls the dismiss callback.
 */
package talmevia

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.phone.PhonePrefix
import kotlinx.coroutines.launch
import ui.theme.IgniteTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneTalmeViaBottomDialog(
    searchText: String,
    prefixes: List<PhonePrefix>,
    onDismissRequest: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onPrefixClick: (PhonePrefix) -> Unit
) {
    // Remembered across recompositions so that hide() animates the same sheet the user sees.
    val sheetState = rememberModalBottomSheetState()

    val scope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = IgniteTheme.colors.surface,
    ) {
        PhoneTalmeViaUI(
            searchText = searchText,
            prefixes = prefixes,
            onSearchTextChanged = onSearchTextChanged,
            onPrefixClick = { prefix ->
                onPrefixClick(prefix)
                // Hide the sheet first, then report the dismissal
                scope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide job is cancelled, so dismissal
                        // is still reported when the animation is interrupted.
                        onDismissRequest()
                    }
            }
        )
    }
}
