/*
 * Maps true to ToggleState.On and false to ToggleState.Off.
 */
package toggle

import androidx.compose.ui.state.ToggleableState as ToggleState

fun toToggleState(value: Boolean): ToggleState = if (value) ToggleState.On else ToggleState.Off
