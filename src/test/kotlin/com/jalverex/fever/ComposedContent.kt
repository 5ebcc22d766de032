package com.jalverex.fever

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The composed content of an activity's Compose views, as a user sees it (their merged semantics). */
fun Activity.composedNodes(): List<SemanticsNode> = window.decorView.composedNodes()

/** The composed content of the Compose views under this view (a dialog's window, say). */
fun View.composedNodes(): List<SemanticsNode> {
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    return composeViews(this).flatMap { it.semanticsOwners }.flatMap { nodes(it.rootSemanticsNode) }
}

private fun composeViews(view: View): List<AbstractComposeView> = when (view) {
    is AbstractComposeView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the window where the composed [node] is drawn, as a finger does, once its scroll views have brought it on screen. */
fun Activity.tapOnScreen(node: SemanticsNode) {
    val root = generateSequence(node) { it.parent }.last()
    val view = composeViews(window.decorView).first { v -> v.semanticsOwners.any { it.rootSemanticsNode.layoutInfo === root.layoutInfo } }
    val bounds = node.boundsInRoot
    view.requestRectangleOnScreen(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = node.boundsInWindow.center
    tapAt(at.x, at.y)
}

/** Taps the window at ([x], [y]) in its coordinates, as a finger does: a press and a release there. */
fun Activity.tapAt(x: Float, y: Float) {
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
}

/** Whether [view] is drawn whole inside its window, under the screen's toolbar. */
fun drawnInWindow(view: View): Boolean {
    fun top(of: View) = IntArray(2).also(of::getLocationInWindow)[1]
    val toolbar = view.rootView.findViewById<View>(R.id.toolbar)
    return view.height > 0 && top(view) >= top(toolbar) + toolbar.height && top(view) + view.height <= view.rootView.height
}

/** The rating bars (views of AndroidViews, drawn over the composed content) shown in the window where the composed [node] is. */
fun Activity.ratingBarsIn(node: SemanticsNode): List<RatingBar> {
    fun views(view: View): List<View> = listOf(view) + (view as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> views(it.getChildAt(i)) } }.orEmpty()
    return views(window.decorView).filterIsInstance<RatingBar>().filter { bar ->
        val (x, y) = IntArray(2).also(bar::getLocationInWindow)
        bar.isShown && bar.width > 0 && bar.height > 0 && node.boundsInWindow.contains(Offset(x + bar.width / 2f, y + bar.height / 2f))
    }
}

val SemanticsNode.text: String
    get() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

/** Taps the composed node that shows [text] and can be clicked. */
fun Activity.clickComposed(text: String) {
    val node = composedNodes().first { it.text == text && SemanticsActions.OnClick in it.config }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the [index]th composed text field. */
fun Activity.typeComposed(index: Int, text: String) {
    val field = composedNodes().filter { SemanticsActions.SetText in it.config }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Runs the main looper in steps of 50 ms until [done] holds, for at most five seconds. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
