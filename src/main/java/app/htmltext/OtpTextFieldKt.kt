/*
 * Renders a one-time-code input as a row of fixed-size boxes, one per allowed character, drawn in
 * place of a BasicTextField's own text. OtpTextField cuts incoming text to maxLength, tracks focus
 * locally, and picks a box composable for each position. Each box composable tags itself with an
 * OtpTestTag string, so tests can find the boxes by state.
 */
package app.htmltext

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

@Composable
fun OtpTextField(
    text: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    inputEnabled: Boolean = true,
    onTextChange: (String) -> Unit,
) {
    // Tracks whether the field holds focus; it only decides whether the next empty box is drawn as
    // focused.
    var localFocused by remember { mutableStateOf(false) }

    // Longer input is cut before the caller sees it, so with maxLength 6 a pasted "1234567"
    // arrives as "123456"; maxLength must not be negative, because take throws on a negative
    // count.
    BasicTextField(
        value = text,
        onValueChange = { newText -> onTextChange(newText.take(maxLength)) },
        modifier = modifier.onFocusChanged { focusState -> localFocused = focusState.isFocused },
        enabled = inputEnabled,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        decorationBox = {
            // The inner text field is not drawn; every position shows its own code box instead.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // With maxLength 4, text "12" and focus held, positions 0 and 1 show 1 and 2,
                // position 2 is the focused empty box and position 3 a plain one; without focus,
                // position 2 is plain too.
                repeat(maxLength) { index ->
                    Crossfade(
                        targetState = if (index < text.length)
                            CodeState(char = text[index].toString(), isFocused = false, enabled = inputEnabled)
                        else
                            CodeState(char = "", isFocused = index == text.length && localFocused, enabled = inputEnabled),
                        label = "CodeState CrossFade",
                    ) { codeState ->
                        if (codeState.char.isEmpty()) {
                            // Only the first empty position can be focused, since filled positions
                            // are always built with isFocused false.
                            if (codeState.isFocused) {
                                FocusedCodeText()
                            } else {
                                // Empty positions use the outlined box even when input is
                                // disabled; the disabled style applies only to filled positions.
                                NotFocusedCodeText(codeState.char)
                            }
                        } else if (codeState.enabled) {
                            NotFocusedCodeText(codeState.char)
                        } else {
                            DisabledCodeText(codeState.char)
                        }
                    }
                }
            }
        },
    )
}

/**
 * Used for filled positions while input is disabled: an outlined box on a surface background, with
 * text in the disabled colour.
 */
@Composable
internal fun DisabledCodeText(text: String) {
    // One shape serves both clip and border, so the background corners follow the border.
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .size(48.dp, 55.dp)
            .clip(shape)
            .border(width = 2.dp, color = IgniteTheme.colors.outline, shape = shape)
            .background(color = IgniteTheme.colors.surface)
            .testTag(OtpTestTag.DisabledCodeText.tag),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = IgniteTheme.typography.codeText.copy(color = IgniteTheme.colors.textDisabled),
        )
    }
}

/**
 * Draws no text; the primary-coloured border marks where the next character goes.
 */
@Composable
internal fun FocusedCodeText() {
    Box(
        modifier = Modifier
            .size(48.dp, 55.dp)
            .border(width = 2.dp, color = IgniteTheme.colors.primary, shape = RoundedCornerShape(8.dp))
            .testTag(OtpTestTag.FocusedCodeText.tag),
    )
}

/**
 * Serves filled enabled positions and empty unfocused ones; for the empty ones it draws only the
 * outline.
 */
@Composable
internal fun NotFocusedCodeText(code: String) {
    Box(
        modifier = Modifier
            .size(48.dp, 55.dp)
            .border(width = 2.dp, color = IgniteTheme.colors.outline, shape = RoundedCornerShape(8.dp))
            .testTag(OtpTestTag.NotFocusedCodeText.tag),
    ) {
        Text(
            text = code,
            modifier = Modifier.align(Alignment.Center),
            style = IgniteTheme.typography.codeText.copy(color = IgniteTheme.colors.textPrimary),
        )
    }
}
