/*
 * Holds one composable lambda that renders a placeholder sample address for the email field. It is
 * created once and shared, so the field gets the same instance on every recomposition.
 */
package requiredemail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.ui.compose.placeholder

object RequiredEmailSingletons {
    // Placeholder shown inside the empty email field
    val previewContent: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(503379822, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(503379822, changed, -1, "com.jalverex.fever.feature.checkout.payment.requiredemail.ui.ComposableSingletons\$RequiredEmailSheetKt.lambda-1.<anonymous> (RequiredEmailSheet.kt:65)")
            }
            // The first flag 6 marks the literal argument as static, so placeholder need not
            // compare it on recomposition.
            placeholder("example@mail.example", false, null, composer, 6, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
}
