/*
 * Wraps reading extraInfo from a ChallengeResponseData as a zero-argument function, reading the
 * value anew on every invocation.
 */
package com.garvatro.threedsobfuscation

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ExtraInfoGetterFunction(@JvmField val owner: ChallengeResponseData) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = owner.extraInfo
}
