package checkin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A ticket's release condition: its message, and the button that acts on it when there is one.
 */
@Composable
fun ReleaseConditionView(message: String, actionText: String?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(message)
        if (actionText != null) {
            Button(onClick = onClick) { Text(actionText) }
        }
    }
}
