/*
 * Holds what one code cell shows: its character, focus and enabled state.
 */
package app.htmltext

internal data class CodeState(
        val char: String,
        val isFocused: Boolean,
        val enabled: Boolean
)
