// Stand-in for androidx.core:core-ktx: Canvas.withSave.
@file:JvmName("CanvasKt")
package androidx.core.graphics

import android.graphics.Canvas

inline fun Canvas.withSave(block: Canvas.() -> Unit) {
    val checkpoint = save()
    try {
        block()
    } finally {
        restoreToCount(checkpoint)
    }
}
