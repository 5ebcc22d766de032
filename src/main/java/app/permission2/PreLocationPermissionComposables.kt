/*
 * Holds one composable lambda with a RowScope receiver that shows a string resource as text in the
 * theme's small text style and onCurrent color. The lambda checks the changed flags and the
 * composer first, and skips its whole group when nothing changed. Otherwise it reads the label,
 * style and color through the composer and passes them to a3_2.b. While tracing is active, that
 * work sits between a trace start event and a trace end event. The value lives on an object, so
 * every caller shares one lambda instance.
 */
package app.permission2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import l0.a3_2
import resources.StringRes
import ui.theme.IgniteTheme

internal object PreLocationPermissionComposables {
    val composableLambda: (RowScope, Composer?, Int) -> Unit = composableLambdaInstance(
        1944857669, false,
        {                 scope: RowScope,
                          composer: Composer?,
                          changed: Int
                          ->
            // Nothing changed and the composer allows skipping: keep the previous content
            if (((changed and 0b0101_0001) xor 0b0001_0000) == 0 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            // The start event is emitted only while a trace is recording, and the end event below
            // is guarded the same way.
            if (isTraceInProgress()) {
                traceEventStart(
                    1944857669,
                    changed,
                    -1,
                    "com.example.shared_ui.compose.components.permission.ComposableSingletons\$PreLocationPermissionScreenKt.lambda-1.<anonymous> (PreLocationPermissionScreen.kt:115)"
                )
            }
            // The label and style are read anew on every run that is not skipped.
            val text = stringResource(StringRes.label, composer, 0)
            val textStyle = IgniteTheme.typography(composer, 6).textSM
            // Only the text, color and style arguments carry values; the others are null, 0, 0L or
            // false.
            a3_2.b(
                text,
                null,
                IgniteTheme.colors(composer, 6).onCurrent,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                65530
            );
            // Closes the trace section opened above so that starts and ends stay paired.
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        }
    ) as (RowScope, Composer?, Int) -> Unit
}
