/*
 * Single shared callback that passes each reported ThreeDsError to the logger's exception log,
 * with a first argument from Application.IdcilIvg.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

object ErrorReportLambda : (ThreeDsError) -> Unit {
    override fun invoke(error: ThreeDsError) {
        ThreeDsLogger.instance.logException(
            Application.IdcilIvg(""),
            error
        )
    }
}
