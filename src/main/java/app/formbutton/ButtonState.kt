/*
 * Immutable button state whose colors default to null and text empty.
 */
package app.formbutton

data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val loadingColor: Int? = null
)
