/*
 * Renders text in a text field's label colour, read from TextFieldColors for the enabled and error
 * flags and merged into the current text style.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import styling.inputFieldColors

@Composable
fun InputLabel(
	text: String,
	enabled: Boolean = true,
	isError: Boolean = false,
	sdkFlags: TextFieldColors = inputFieldColors()
){
	// The source is created here and shared with nothing else, so no focus or press state reaches
	// labelColor.
	val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }

    Text(
		text = text,
		style = LocalTextStyle.current.merge(
			TextStyle(
				color = sdkFlags.labelColor(
					enabled,
					isError,
					interactionSource
				).value
			)
		)
	)
}
