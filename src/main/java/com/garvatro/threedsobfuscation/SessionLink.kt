/*
 * A Gson-mapped link holding a single href, with a custom toString that uses its own label.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

data class SessionLink(
    @JvmField @SerializedName("href") var href: String
) {
    override fun toString(): String = "SessionLinkDTO(href=$href)"
}
