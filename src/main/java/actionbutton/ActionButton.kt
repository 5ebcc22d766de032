/*
 * Immutable value holding a button label, link, support flag and link source.
 */
package actionbutton

data class ActionButton(
    val text: String,
    val uri: String? = null,
    private val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null
)
