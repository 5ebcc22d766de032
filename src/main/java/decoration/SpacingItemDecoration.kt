/*
 * Gives the first item of each header group a top gap as tall as that group's header, then draws
 * the header into the gap, above the list's items. getItemOffsets and onDrawOver both use
 * startsGroup to find where a group begins, and header to get a header view that is bound,
 * measured and laid out. Header holders are cached by header id and rebound on each use.
 * RecyclerView asks for offsets during layout and calls onDrawOver after the children draw, so
 * child.top already includes the gap when a header is drawn.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.StickyHeaderAdapter

/**
 * Puts each group's header of a [StickyHeaderAdapter] above the first item of the group: the item is
 * moved down by the header's height and the header is drawn in that space.
 */
class SpacingItemDecoration<VH : RecyclerView.ViewHolder>(private val adapter: StickyHeaderAdapter<VH>) : RecyclerView.ItemDecoration() {
    /**
     * Keyed by header id: one holder is created per distinct id, then reused. Entries are never
     * removed.
     */
    private val headers = mutableMapOf<Long, VH>()

    /**
     * A negative header id means the position has no header. For example, with ids [3, 3, 5],
     * positions 0 and 2 start groups, and position 1 does not.
     */
    private fun startsGroup(position: Int): Boolean {
        val id = adapter.getHeaderId(position)
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id)
    }

    private fun header(parent: RecyclerView, position: Int): View {
        // The holder is rebound on every call, so a cached holder shows the data for the position
        // asked for.
        val holder = headers.getOrPut(adapter.getHeaderId(position)) { adapter.createHeaderViewHolder(parent) }
        adapter.bindHeader(holder, position)
        val view = holder.itemView
        // The width is exactly the list's width and the height is unspecified, so the header takes
        // its natural height. With no layout params, the header is measured as match parent.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(ViewGroup.getChildMeasureSpec(width, 0, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT), height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed has no adapter position (-1). It gets no gap.
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position >= 0 && startsGroup(position)) header(parent, position).height else 0, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || !startsGroup(position)) continue
            val header = header(parent, position)
            c.save()
            // This moves the canvas so the header's bottom meets the child's top. For example, a
            // child at top 120 with a 40 px header is drawn from y 80.
            c.translate(child.left.toFloat(), (child.top - header.height).toFloat())
            header.draw(c)
            c.restore()
        }
    }
}
