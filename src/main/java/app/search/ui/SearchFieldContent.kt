/*
 * Composable body of the search bar slot. It derives a modifier from the row scope and renders the
 * search state with the search screen's snackbar content.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class SearchFieldContent(
    private val rowScope: b0.c_2,
    private val searchState: l0.m2_2,
) : Function3<l0.i2_2, Composer?, Int, Unit> {

    override fun invoke(it: l0.i2_2, composer: Composer?, changed: Int) {
        // Start and end each check tracing first, so nothing is recorded when tracing is off.
        if (isTraceInProgress()) {
            traceEventStart(
                5273492, changed, -1,
                "com.jalverex.fever.feature.search.ui.compose.SearchScreen.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:174)"
            )
        }
        val searchBarModifier = rowScope.d(Modifier, g1.c_2.a.b())
        // Receives the composer passed in, while the two trailing integers are fixed.
        l0.l2_2.b(
            searchState,
            searchBarModifier,
            SearchComposables.searchScreenContent,
            composer,
            390,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
