/*
 * A closed set of icon tags, each carrying a fixed label string.
 */
package app.ui.compose

internal sealed class IconTag(val label: String) {
    object ClearButton : IconTag("ClearButton")
    object InputText : IconTag("InputText")
    object CustomIcon : IconTag("CustomIcon")
}
