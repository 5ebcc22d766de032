/*
 * Shows a message composer only while isVisible, keeping its text, focus and send gate in saveable
 * state that is lost once it is hidden. Typed text goes into composerText, which TypingDebouncer
 * reports to onTextChanged after it holds still for 20 ms. A send passes only while the gate is
 * open. It then clears the text and closes the gate, and SendButtonDebouncer reopens the gate 500
 * ms later.
 */
package zendesk.messaging.android.internal.conversationscreen.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composer.MessageComposer
import kotlinx.coroutines.delay

@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun MessageComposerContent(
    isVisible: Boolean,
    initialText: String,
    onTextChanged: (String) -> Unit,
    enabled: Boolean,
    showAttachment: Boolean,
    defaultColor: Color,
    backgroundColor: Color,
    focusColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isVisible) {
        var isFocused by rememberSaveable { mutableStateOf(false) }
        var composerText by rememberSaveable {
            mutableStateOf(initialText)
        }

        // rememberSaveable reads initialText only once, so this fills in a later non-empty
        // initialText but never overwrites text the user has typed.
        LaunchedEffect(initialText) {
            if (composerText.isEmpty() && initialText.isNotEmpty()) {
                composerText = initialText
            }
        }

        // This starts closed, so sends are ignored for the first 500 ms after the composer
        // appears.
        var isSendButtonActive by rememberSaveable { mutableStateOf(false) }
        TypingDebouncer(
            composerText = composerText,
            onTextChanged = onTextChanged
        )

        SendButtonDebouncer(
            isSendButtonActive = isSendButtonActive,
            setSendButtonActive = { isSendButtonActive = true }
        )

        // The field uses defaultColor only when it is unfocused and empty, and focusColor
        // otherwise.
        MessageComposer(
            composerText = composerText,
            onTextChanged = { composerText = it },
            enabled = enabled,
            showAttachment = showAttachment,
            backgroundColor = if (!isFocused && composerText.isEmpty()) defaultColor else focusColor,
            attachIconColor = defaultColor,
            cursorBrushColor = defaultColor,
            actionIconTintColor = backgroundColor,
            sendButtonIconColor = defaultColor,
            sendButtonBackgroundColor = defaultColor,
            onAttachButtonClicked = { onAttachButtonClicked() },
            onSendButtonClicked = { message ->
                if (isSendButtonActive) {
                    // This is reached only with the gate open, and clicks while it is closed are
                    // dropped. Setting it false below restarts SendButtonDebouncer's wait.
                    onSendButtonClicked(message)
                    composerText = ""
                    isSendButtonActive = false
                }
            },
            onDefaultColorChanged = { value -> isFocused = value },
            modifier = modifier.background(backgroundColor)
        )
    }
}

/**
 * In order to debounce the onTextChanged callback
 *
 */
@Composable
private fun TypingDebouncer(
    composerText: String,
    onTextChanged: (String) -> Unit,
    minimumIntervalMillis: Long = 20
) {
    val onComposerTextChanged by rememberUpdatedState(onTextChanged)
    // Each text change cancels the pending wait, so fast typing yields one call with the latest
    // text. The first composition also reports the initial text.
    LaunchedEffect(composerText) {
        delay(minimumIntervalMillis)
        onComposerTextChanged(composerText)
    }
}

/**
 * Re-enables the send button after minimumIntervalMillis while it is inactive
 *
 */
@Composable
private fun SendButtonDebouncer(
    isSendButtonActive: Boolean,
    setSendButtonActive: () -> Unit,
    minimumIntervalMillis: Long = 500
) {
    val updateButton by rememberUpdatedState(setSendButtonActive)
    LaunchedEffect(isSendButtonActive) {
        // Setting the gate true re-keys this effect, which then ends without waiting.
        if (!isSendButtonActive) {
            delay(minimumIntervalMillis)
            updateButton()
        }
    }
}
