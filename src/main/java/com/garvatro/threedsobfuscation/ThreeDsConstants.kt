/*
 * Holds three StringKey values built from Application.IdcilIvg, a list of all three, and an empty
 * warning list.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal object ThreeDsConstants {
    val primary = Application.IdcilIvg("").stringKey()
    val secondary = Application.IdcilIvg("").stringKey()
    val tertiary = Application.IdcilIvg("").stringKey()

    /**
     * The list keeps the order primary, secondary, tertiary.
     */
    val all = listOf(primary, secondary, tertiary)

    val noWarnings = emptyList<String>()

    inline fun String.stringKey(): StringKey = StringKey(this)
}
