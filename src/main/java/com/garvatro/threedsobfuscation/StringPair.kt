/*
 * Pair of nullable strings whose toString joins both values, printing a null one as "null".
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal data class StringPair(val first: String?, val second: String?) {
    override fun toString(): String =
        Application.IdcilIvg("") + this.first + Application.IdcilIvg("") + this.second + ""
}
