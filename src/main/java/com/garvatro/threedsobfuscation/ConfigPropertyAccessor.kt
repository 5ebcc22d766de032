/*
 * Exposes the first element of a StringPair2 as a reflective property reference; get casts the
 * receiver, so any other receiver type throws.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import kotlin.jvm.internal.PropertyReference1Impl

object ConfigPropertyAccessor : PropertyReference1Impl(StringPair2::class.java, Application.IdcilIvg(""), Application.IdcilIvg(""), 0) {
    override fun get(receiver: Any?): Any? = (receiver as StringPair2).first
}
