/*
 * A composable body invoked with a Composer and a change mask; apart from an optional trace event
 * it does no composition work.
 */
package app.payment.userinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object RequestUserInfoLambda1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Skips only when the masked bits equal 2 and the composer is skipping: changed = 2 gives
        // 2 and 11 = 2, but changed = 3 runs. Only that path dereferences composer.
        if ((changed and 11) != 2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1761620566, changed, -1, "com.jalverex.fever.payment.ui.userInfo.ComposableSingletons\$RequestUserInfoResolverKt.lambda-1.<anonymous> (RequestUserInfoResolver.kt:59)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
