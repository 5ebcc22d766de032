/*
 * Declares an abstract, empty base class that implements GestureDetector.OnGestureListener,
 * leaving every callback to its subclasses.
 */
package app.gesture;

import android.view.GestureDetector;

public abstract class BaseGestureListener implements GestureDetector.OnGestureListener {
}
