/*
 * Holds the fixed test-tag label used for the close button.
 */
package app.ui.compose

internal sealed class ComponentTag(val label: String) {
    object CloseButton : ComponentTag("CloseButton")
}
