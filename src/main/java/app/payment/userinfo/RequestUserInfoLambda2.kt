/*
 * Same shape as RequestUserInfoLambda1 under its own trace key: an optional trace event and no
 * other composition work.
 */
package app.payment.userinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object RequestUserInfoLambda2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // changed = 2 reaches the skipping check; changed = 0 gives 0, which is not 2, so the body
        // runs without reading composer.
        if ((changed and 11) != 2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(575985014, changed, -1, "com.jalverex.fever.payment.ui.userInfo.ComposableSingletons\$RequestUserInfoResolverKt.lambda-2.<anonymous> (RequestUserInfoResolver.kt:69)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
