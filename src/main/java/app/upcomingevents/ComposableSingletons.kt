/*
 * Provides a reusable composable lambda that draws a 14 dp icon from a vector resource, tinted
 * with the main text colour, for use inside a Row. `getContent` returns whatever `contentLambda`
 * currently holds, so reassigning the var changes what later callers receive.
 */
package app.upcomingevents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R

object ComposableSingletons {
    /**
     * The `RowScope` receiver is required because `weight(1f)` exists only within a Row.
     */
    var contentLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_rotate),
            contentDescription = "Drop Down Arrow",
            modifier = Modifier
                .size(14.dp)
                .weight(1f),
            tint = colorResource(R.color.text_main),
        )
    }

    fun getContent(): @Composable RowScope.() -> Unit = contentLambda
}
