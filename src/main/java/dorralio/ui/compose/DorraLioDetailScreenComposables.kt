/*
 * Holds two composable lambdas: a RowScope one that draws nothing, and one that draws a 32 dp help
 * icon tinted with the grey colour resource.
 */
package dorralio.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R

object DorraLioDetailScreenComposables {
    /**
     * The body is empty, so a row that places this content gains nothing from it.
     */
    val dorraLioDetailScreenContent: @Composable RowScope.() -> Unit = {
    }

    val dorraLioDetailScreenSecondContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Help, contentDescription = "Help", modifier = Modifier.size(32.dp), tint = colorResource(R.color.grey))
    }
}
