/*
 * Lists the two theme modes, light and dark.
 */
package ui.theme

enum class ThemeMode { LIGHT, DARK }
