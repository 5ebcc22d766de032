/*
 * Immutable display state for an action button; null colors leave the view's current colors in
 * place.
 */
package actionbutton

data class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
)
