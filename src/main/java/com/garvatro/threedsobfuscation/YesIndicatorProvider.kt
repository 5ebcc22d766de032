/*
 * Singleton callable that takes no input and returns AcsYesIndicator.YES on every call.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsYesIndicator

object YesIndicatorProvider : () -> AcsYesIndicator {
    override fun invoke(): AcsYesIndicator {
        return AcsYesIndicator.YES
    }
}
