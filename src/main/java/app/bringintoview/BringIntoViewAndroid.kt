/*
 * Lets Compose content ask an Android View to scroll a rectangle onto the screen:
 * androidBringIntoView returns a BringIntoViewParent that finds the node's View, gets the child's
 * bounds and passes them to requestRectangleOnScreen.
 */
package app.bringintoview

import app.graphics.layer.i_2
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.layout.LayoutCoordinates
import y1.s_2

fun androidx.compose.ui.geometry.Rect.toAndroidRect(): Rect {
    return toAndroidRectImpl()
}

fun androidBringIntoView(node: a2.h_2): BringIntoViewParent = object : BringIntoViewParent {
    override suspend fun bringIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> androidx.compose.ui.geometry.Rect?
    ) {
        val view: View = i_2.a(node, b1_2.k())

        val toRootTransform = s_2.e(childCoordinates)
        // If boundsProvider returns null, no request is made; false means the scroll need not
        // happen immediately.
        boundsProvider()?.u(toRootTransform)?.let { rect ->
            view.requestRectangleOnScreen(rect.toAndroidRect(), false)
        }
    }
}

private fun androidx.compose.ui.geometry.Rect.toAndroidRectImpl(): Rect {
    return with(this) {
        // toInt truncates each coordinate toward zero, so 10.7 becomes 10 and -3.9 becomes -3.
        Rect(this.i().toInt(), this.l().toInt(), this.j().toInt(), this.e().toInt())
    }
}
