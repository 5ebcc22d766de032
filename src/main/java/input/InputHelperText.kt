package input

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The line under a text field that tells what is wrong with its input; shown only while [isError]. */
@Composable
fun InputHelperText(text: String, isError: Boolean) {
    if (isError) Text(text = text, color = MaterialTheme.colorScheme.error)
}
