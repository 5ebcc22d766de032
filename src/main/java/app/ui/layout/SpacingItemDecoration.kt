package app.ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R

/**
 * The spacing supposes to work by giving margin to every item in list
 * So, even though in code is sound like giving just the top and bottom spaces,
 * the view in screen will show the [spacing] between every view
 *
 * By default first item has the spacing, which means there's a margin space at start
 * if it's used horizontal or inclusive start if it's vertical or grid
 * only by changing [includeFirst] it won't have it
 *
 * By default last item will have the spacing, which means there will be a margin space at end
 *
 */
class SpacingItemDecoration(
    private val spacing: Int = 0,
    private val includeFirst: Boolean = true,
    private val includeLast: Boolean = true,
    private val includeFirstTop: Boolean = true,
    private val includeLastBottom: Boolean = true,
) : RecyclerView.ItemDecoration() {

    enum class LayoutType {
        HORIZONTAL,
        VERTICAL,
        GRID,
    }

    data class SpacingValues(
        val bottom: Int,
        val left: Int,
        val right: Int,
        val top: Int,
    )

    private var layoutType = LayoutType.HORIZONTAL

    private fun resolveLayoutType(layoutManager: RecyclerView.LayoutManager?): LayoutType =
        if (layoutManager is GridLayoutManager) LayoutType.GRID else
            if (!layoutManager!!.canScrollHorizontally()) LayoutType.VERTICAL else LayoutType.HORIZONTAL

    private fun applyOffsets(
        outRect: Rect,
        layoutManager: RecyclerView.LayoutManager?,
        position: Int,
        itemCount: Int,
        isLayoutRtl: Boolean,
    ) {
        // The type is resolved again on every call, so swapping the layout manager takes effect
        // without a new decoration.
        layoutType = resolveLayoutType(layoutManager)

        val spacingValues = when (layoutType) {
            LayoutType.HORIZONTAL -> horizontalSpacing(isLayoutRtl, position, itemCount)
            LayoutType.VERTICAL -> verticalSpacing(position, itemCount)
            LayoutType.GRID -> gridSpacing(
                isLayoutRtl,
                position,
                itemCount,
                (layoutManager as? GridLayoutManager)?.spanCount ?: 1,
            )
        }

        with(outRect) {
            left = spacingValues.left
            right = spacingValues.right
            top = spacingValues.top
            bottom = spacingValues.bottom
        }
    }

    /**
     * Give the spacing for every items, when the list is in grid
     * the first top will get the space and last bottom will get the space
     * and also the columns gets it's space
     *
     * @param isLayoutRtl if layout is rtl or not, which means, it will calculate the heights as [top, left] matching the start with left
     *                    or as [top, right] to matching start with right if it's rtl
     * @param position current position of list
     * @param itemCount the quantity of items the list will be
     * @param spanCount the # of columns the list is showing in grid
     */
    fun gridSpacing(
        isLayoutRtl: Boolean,
        position: Int,
        itemCount: Int,
        spanCount: Int,
    ): SpacingValues {
        // Each column takes column*spacing/spanCount on one side and the remainder on the other,
        // so gaps between columns stay equal. For example, spacing 30 with 3 columns gives 0/20,
        // 10/10 and 20/0.
        val column = position % spanCount
        // This is ceiling division, so a partial last row still counts as a row. For example, 7
        // items with 3 spans gives 3 rows.
        val rowCount =
            if (itemCount % spanCount == 0) itemCount / spanCount else itemCount / spanCount + 1
        val row = position / spanCount

        val left: Int
        val right: Int
        if (isLayoutRtl) {
            right = column * spacing / spanCount
            left = spacing - (column + 1) * spacing / spanCount
        } else {
            left = column * spacing / spanCount
            right = spacing - (column + 1) * spacing / spanCount
        }

        val top = if (row == 0 && includeFirstTop) spacing else 0
        // Every row gets bottom spacing unless it is the last row and includeLastBottom is false.
        val bottom = if (row == rowCount - 1 && !includeLastBottom) 0 else spacing

        return SpacingValues(bottom, left, right, top)
    }

    /**
     * Provides the spacing values used to calculate
     * left, right, top and bottom values
     *
     * @param isLayoutRtl if layout is rtl or not, which means, it will calculate the heights as [top, left] matching the start with left
     *                    or as [top, right] to matching start with right if it's rtl
     * @param position current position of list
     * @param itemCount the quantity of items the list will be
     */
    fun horizontalSpacing(isLayoutRtl: Boolean, position: Int, itemCount: Int): SpacingValues {
        val left: Int
        val right: Int
        if (isLayoutRtl) {
            // In RTL the start edge is on the right, so includeFirst and includeLast swap sides.
            right = if (position != 0 || !includeFirst) 0 else spacing
            left = if (position == itemCount - 1 && !includeLast) 0 else spacing
        } else {
            left = if (position != 0 || !includeFirst) 0 else spacing
            right = if (position == itemCount - 1 && !includeLast) 0 else spacing
        }

        // A horizontal list has one row, so top and bottom are applied to every item.
        val top = if (includeFirstTop) spacing else 0
        val bottom = if (includeLastBottom) spacing else 0


        return SpacingValues(bottom, left, right, top)
    }

    /**
     * Provides the spacing values used to calculate
     * top and bottom values
     *
     * @param position current position of list
     * @param itemCount the quantity of items the list will be
     */
    fun verticalSpacing(position: Int, itemCount: Int): SpacingValues {
        // Only the first item can get top spacing, and the bottom spacing of each item supplies
        // the gap below it.
        val top = if (position != 0 || !includeFirstTop) 0 else spacing
        val bottom = if (position == itemCount - 1 && !includeLastBottom) 0 else spacing


        return SpacingValues(bottom, 0, 0, top)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The position can be NO_POSITION, which is -1, for a removed holder, and then it matches
        // neither the first nor the last checks.
        val position = parent.getChildViewHolder(view).absoluteAdapterPosition
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager
        // Direction comes from a resource flag rather than the view's layout direction.
        val isLayoutRtl = view.context.resources.getBoolean(R.bool.is_rtl_enabled)

        applyOffsets(outRect, layoutManager, position, itemCount, isLayoutRtl)
    }
}
