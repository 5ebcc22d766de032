/*
 * Holds a 3DS redirect URL, an optional timeout, and a headless-mode flag that defaults to false.
 */
package app.threeds.model

import java.net.URL

data class PO3DSRedirect(
    val url: URL,
    val timeoutSeconds: Int? = null,
    val isHeadlessModeAllowed: Boolean = false,
)
