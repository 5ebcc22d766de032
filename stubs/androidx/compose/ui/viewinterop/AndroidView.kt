// Stand-in for androidx.compose.ui:ui (Android): AndroidView, an Android view made by its factory in a composition and
// updated on each recomposition. While composed it is held (as Compose's own holder holds it) by a child of the view
// that hosts the composition (LocalView), measured within the composable's constraints, which takes the view's size,
// and laid out at the composable's place in the host, which draws it over the composed content; a layout the view asks
// for measures it again.
@file:JvmName("AndroidView_androidKt")
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) {
    val context = LocalContext.current
    val host = LocalView.current as? ViewGroup
    // Made once, as the library makes it: a factory given again on recomposition makes no new view.
    val view = remember { factory(context) }
    val holder = remember { ViewHolder(context, view) }
    DisposableEffect(host, holder) {
        host?.addView(holder)
        onDispose { host?.removeView(holder) }
    }
    SideEffect { update(view) }
    Layout(modifier.onGloballyPositioned(holder::place)) { _, constraints ->
        holder.layoutRequests?.intValue
        holder.measureWithin(constraints)
        layout(holder.width, holder.height) {}
    }
}

/** Holds the view in the host at the composable's place (the host's coordinates are its composition root's). */
private class ViewHolder(context: Context, private val view: View) : ViewGroup(context) {
    /** Counts the layouts the view asks for; the composable's measure reads it, so that Compose measures it again. */
    val layoutRequests: MutableIntState? = mutableIntStateOf(0)
    private var busy = false

    init {
        addView(view)
    }

    /** Measures and lays out the view at its place as Compose measures it, within [constraints] and its layout params. */
    fun measureWithin(constraints: Constraints) {
        busy = true
        val params = view.layoutParams
        measure(spec(constraints.minWidth, constraints.maxWidth, params.width), spec(constraints.minHeight, constraints.maxHeight, params.height))
        val width = measuredWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(left, top, left + width, top + measuredHeight.coerceIn(constraints.minHeight, constraints.maxHeight))
        busy = false
    }

    /**
     * Moves the view to where the composable is placed, seen only as far as the content around it shows it; moved, not
     * laid out, so that a layout the view asked for stays for the measure that follows.
     */
    fun place(coordinates: LayoutCoordinates) {
        val at = coordinates.positionInRoot()
        offsetLeftAndRight(at.x.roundToInt() - left)
        offsetTopAndBottom(at.y.roundToInt() - top)
        val shown = coordinates.boundsInRoot()
        clipBounds = Rect(shown.left.roundToInt() - left, shown.top.roundToInt() - top, shown.right.roundToInt() - left, shown.bottom.roundToInt() - top)
    }

    /** As Compose's own: exactly a fixed size or the bound a matching parent fills, at most a bound, or any size. */
    private fun spec(min: Int, max: Int, wanted: Int): Int = when {
        wanted >= 0 || min == max -> MeasureSpec.makeMeasureSpec(wanted.coerceIn(min, max), MeasureSpec.EXACTLY)
        wanted == LayoutParams.WRAP_CONTENT && max != Constraints.Infinity -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
        wanted == LayoutParams.MATCH_PARENT && max != Constraints.Infinity -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
        else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        view.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(view.measuredWidth, view.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        view.layout(0, 0, r - l, b - t)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Null while ViewGroup's constructor runs; a request made while Compose measures the view is met by that measure.
        if (!busy) layoutRequests?.let { it.intValue++ }
    }
}
