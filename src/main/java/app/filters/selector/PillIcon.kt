/*
 * Fixed string values; ClearIcon's value becomes the clear icon's test tag.
 */
package app.filters.selector

sealed class PillIcon(val value: String) {
    object ClearIcon : PillIcon("ClearIcon")
}
