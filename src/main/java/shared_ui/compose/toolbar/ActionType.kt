/*
 * Lists the kinds of toolbar action, each with a content description string for its icon.
 */
package shared_ui.compose.toolbar

internal enum class ActionType(
    val contentDescription: String
) {
    SHARE("share"),
}
