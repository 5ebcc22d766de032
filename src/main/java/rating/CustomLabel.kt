/*
 * Serializable label text with optional background and text colors.
 */
package rating

import java.io.Serializable

data class CustomLabel(
        val text: String?,
        val backgroundColor: String?,
        val textColor: String?
) : Serializable
