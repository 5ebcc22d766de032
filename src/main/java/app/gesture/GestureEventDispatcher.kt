package app.gesture

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat

class GestureEventDispatcher {

    private val gestureListener: GestureListener
    private val gestureDetector: GestureDetectorCompat

    // region Constructor
    constructor(context: Context, gestureListener: GestureListener) {
        this.gestureListener = gestureListener
        this.gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    /**
     * Takes a detector from outside in place of one built from a Context.
     */
    constructor(gestureListener: GestureListener, defaultGesturesDetector: GestureDetectorCompat) {
        this.gestureListener = gestureListener
        this.gestureDetector = defaultGesturesDetector
    }
    // endregion

    // region Internal
    /**
     * Should be called to properly dispatch the touch event.
     *
     * @param event the motion event to dispatch
     */
    fun onTouchEvent(event: MotionEvent) {
        // The detector sees every event first, including the ones that end a gesture.
        gestureDetector.onTouchEvent(event)

        // The listener's onUp is called here for ACTION_UP, after the detector has seen the event.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            gestureListener.onUp(event)
        }
    }
    // endregion
}
