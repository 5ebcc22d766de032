package app.search.ui

import alert.ErrorAlertViewContrast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import strings.SearchStrings

/**
 * Holds one shared composable lambda, so every use of the search bar content gets the same
 * instance instead of a fresh one.
 */
object SearchComposables {

    /**
     * The cast restores the three-argument function type that the search field expects as its
     * content parameter.
     */
    @Suppress("UNCHECKED_CAST")
    val searchScreenContent: Function3<l0.i2_2, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1373041511,
        tracked = false,
        block =
            { body: l0.i2_2, composer: Composer?, changed: Int ->
                if (isTraceInProgress()) {
                    // Start and end run under the same tracing check, so each started trace event
                    // is also closed.
                    traceEventStart(
                        1373041511, changed, -1,
                        "com.jalverex.fever.feature.search.ui.compose.ComposableSingletons\$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:178)"
                    )
                }
                ErrorAlertViewContrast.showErrorContrast(
                    modifier = Modifier.padding(bottom = 16.dp),
                    showAlert = false,
                    showMinimalVisible = null,
                    title = d2.h_2.b(SearchStrings.alertTitle, composer, 0),
                    message = d2.h_2.b(SearchStrings.alertMessage, composer, 0),
                    onDismissError = null,
                    composer = composer, recomposeScope = 6, defaultScope = 38,
                )
                if (isTraceInProgress()) {
                    // Closes the trace event opened above. It must stay after the alert call so
                    // the trace covers the whole body.
                    traceEventEnd()
                }
            },
    ) as Function3<l0.i2_2, Composer?, Int, Unit>
}
