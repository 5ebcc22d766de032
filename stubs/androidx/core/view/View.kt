// Stand-in for androidx.core:core-ktx: the View extensions the code uses (isVisible, isGone, doOnLayout,
// doOnPreDraw, ancestors, allViews).
@file:JvmName("ViewKt")
package androidx.core.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver

inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

inline var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

inline var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

inline fun View.doOnNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}

/** Runs now if the view is laid out and no layout is pending, else after its next layout. */
inline fun View.doOnLayout(crossinline action: (view: View) -> Unit) {
    if (isLaidOut && !isLayoutRequested) action(this) else doOnNextLayout { action(it) }
}

/**
 * Returns nothing and keeps its listener if the view detaches first; the library returns a
 * OneShotPreDrawListener that also removes itself on detach.
 */
inline fun View.doOnPreDraw(crossinline action: (view: View) -> Unit) {
    val view = this
    val observer = viewTreeObserver
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(view)
            if (observer.isAlive) observer.removeOnPreDrawListener(this) else view.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    })
}

val View.ancestors: Sequence<ViewParent>
    get() = generateSequence(parent, ViewParent::getParent)

val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) yieldAll(this@allViews.descendants)
    }
