/*
 * A zero-argument function object that, each time it is invoked, returns the config's current
 * whitelistingInfoText.
 */
package com.garvatro.threedsobfuscation

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ConfigAccessor(@JvmField val config: ChallengeResponseData) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return config.whitelistingInfoText
    }
}
