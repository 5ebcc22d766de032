/*
 * Holds the snackbar content shared by the search screen's composables.
 */
package app.search.ui

import alert.ErrorAlertViewContrast
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import strings.SearchStrings

/**
 * The snackbar lambda is stored once in this object, so every caller, such as the search field
 * content, passes the same instance rather than building a new one each time.
 */
object SearchComposables {

    /**
     * The search screen's snackbar: the error alert with the search's alert title and message.
     */
    val searchScreenContent: @Composable (SnackbarData) -> Unit = {
        ErrorAlertViewContrast(
            modifier = Modifier.padding(bottom = 16.dp),
            title = stringResource(SearchStrings.alertTitle),
            description = stringResource(SearchStrings.alertMessage),
        )
    }
}
