// Stand-in for androidx.core:core: GestureDetectorCompat, the platform GestureDetector.
package androidx.core.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Lacks the library's handler constructor and double-tap listener.
 */
class GestureDetectorCompat(context: Context, listener: GestureDetector.OnGestureListener) {
    private val detector = GestureDetector(context, listener)

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    fun setIsLongpressEnabled(enabled: Boolean) = detector.setIsLongpressEnabled(enabled)
}
