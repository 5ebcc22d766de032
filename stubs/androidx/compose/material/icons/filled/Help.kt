// Stand-in for androidx.compose.material:material-icons-extended (not served): Icons.Filled.Help, drawn as a plain filled circle.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Help: ImageVector by lazy {
    materialIcon(name = "Filled.Help") {
        materialPath {
            moveTo(12.0f, 2.0f)
            arcTo(10.0f, 10.0f, 0.0f, true, true, 11.99f, 2.0f)
            close()
        }
    }
}
