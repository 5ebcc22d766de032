/*
 * Holds small, medium and large branding image values and picks one of them by size preference.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

data class BrandingImage(
    var small: String? = null,
    var medium: String? = null,
    var large: String? = null
) {
    /**
     * Prefers large, then medium, then small, and returns null only when all three are null.
     */
    fun firstNonNull(): String? = listOfNotNull(
        large, medium, small
    ).firstOrNull()

    override fun toString(): String {
        return "${Application.IdcilIvg("")}$small${Application.IdcilIvg("")}$medium${Application.IdcilIvg("")}$large" + ""
    }
}
