/*
 * Defines two fixed token singletons, each wrapping a string from Application.IdcilIvg.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

sealed class Token(val value: String) {

    object EmptyToken : Token(Application.IdcilIvg(""))

    object DefaultToken : Token(Application.IdcilIvg(""))
}
