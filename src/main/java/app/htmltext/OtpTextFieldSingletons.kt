/*
 * Holds shared composable lambdas for code cells. One lambda picks a cell's look from a CodeState.
 * Others draw fixed sample cells and a six-position OtpTextField backed by local text state.
 */
package app.htmltext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object OtpTextFieldSingletons {

  // Shows the cell that matches the state of one code position.
  val codeStateContent: @Composable (CodeState) -> Unit = {
      when {

          // Branch order matters: a disabled cell wins, and a filled cell shows its character even
          // when focused.
          !it.enabled -> {

              DisabledCodeText(it.char)
          }

          it.char.length > 0 -> {

              NotFocusedCodeText(it.char)
          }

          // Only an empty cell shows the focused look.
          it.isFocused -> {

              FocusedCodeText()
          }

          else -> {

              NotFocusedCodeText("")
          }
      }
  }

  val disabledCodeCellContent: @Composable () -> Unit = {
      DisabledCodeText("A")
  }

  val focusedCodeCellContent: @Composable () -> Unit = {
      FocusedCodeText()
  }

  val codeCellContent: @Composable () -> Unit = {
      NotFocusedCodeText("A")
  }

  val otpTextFieldContent: @Composable () -> Unit = {
      var text by remember { mutableStateOf("") }

      OtpTextField(text, 6) { text = it }
  }
}
