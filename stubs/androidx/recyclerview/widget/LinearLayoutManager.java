// Stand-in for androidx.recyclerview:recyclerview: LinearLayoutManager, which lays the items out in one line, across
// or down, each at its measured size plus its margins and decoration offsets.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private boolean mReverseLayout;
    private boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * The attributes are ignored here, so a layout always gets a vertical, unreversed list; the
     * library reads orientation, reverseLayout and stackFromEnd from them.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Any int is accepted and stored here, where the library throws IllegalArgumentException for
     * an orientation other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    /**
     * The flag is only stored: layoutChildren never reads it, so items still start at the top or
     * left, while the library fills the list from its end.
     */
    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
            ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** How many items share a row (a column, across): the grid layout says more. */
    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    private int childSpec(int parentSpec, int padding, int used, int dimension, boolean scrolling, int cells, int span) {
        int size = Math.max(0, View.MeasureSpec.getSize(parentSpec) - padding - used);
        if (scrolling) {
            if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            }
            return dimension >= 0
                ? View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        int cell = size * span / cells;
        if (dimension >= 0) {
            return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        }
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT || cells > 1) {
            return View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.getMode(parentSpec) == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
    }

    @Override
    int[] measureChildren(RecyclerView parent, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int cells = spanCount();
        Rect insets = new Rect();
        int along = 0;
        int across = 0;
        int lineAlong = 0;
        int lineAcross = 0;
        int usedSpan = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int span = Math.min(cells, Math.max(1, spanSize(i)));
            if (usedSpan + span > cells) {
                along += lineAlong;
                across = Math.max(across, lineAcross);
                lineAlong = 0;
                lineAcross = 0;
                usedSpan = 0;
            }
            parent.getDecoratedInsets(child, insets);
            int horizontalUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int ws = childSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), horizontalUsed, lp.width, !vertical, vertical ? cells : 1, span);
            int hs = childSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), verticalUsed, lp.height, vertical, vertical ? 1 : cells, span);
            child.measure(ws, hs);
            int w = child.getMeasuredWidth() + horizontalUsed;
            int h = child.getMeasuredHeight() + verticalUsed;
            lineAlong = Math.max(lineAlong, vertical ? h : w);
            lineAcross += vertical ? w : h;
            usedSpan += span;
        }
        along += lineAlong;
        across = Math.max(across, lineAcross);
        return vertical ? new int[] {across, along} : new int[] {along, across};
    }

    @Override
    void layoutChildren(RecyclerView parent) {
        boolean vertical = mOrientation == VERTICAL;
        int cells = spanCount();
        Rect insets = new Rect();
        int count = parent.getChildCount();
        int along = 0;
        int lineAlong = 0;
        int usedSpan = 0;
        int innerAcross = vertical
            ? parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()
            : parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        for (int n = 0; n < count; n++) {
            int i = mReverseLayout ? count - 1 - n : n;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int span = Math.min(cells, Math.max(1, spanSize(i)));
            if (usedSpan + span > cells) {
                along += lineAlong;
                lineAlong = 0;
                usedSpan = 0;
            }
            parent.getDecoratedInsets(child, insets);
            int acrossStart = innerAcross * usedSpan / cells;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            if (vertical) {
                left = parent.getPaddingLeft() + acrossStart + insets.left + lp.leftMargin;
                top = parent.getPaddingTop() + along + insets.top + lp.topMargin;
                lineAlong = Math.max(lineAlong, h + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                left = parent.getPaddingLeft() + along + insets.left + lp.leftMargin;
                top = parent.getPaddingTop() + acrossStart + insets.top + lp.topMargin;
                lineAlong = Math.max(lineAlong, w + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
            }
            child.layout(left, top, left + w, top + h);
            usedSpan += span;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        View view = findViewByPosition(position);
        if (view == null || mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (mOrientation == VERTICAL) {
            mRecyclerView.scrollTo(mRecyclerView.getScrollX(), view.getTop() - lp.topMargin - mRecyclerView.getPaddingTop() - offset);
        } else {
            mRecyclerView.scrollTo(view.getLeft() - lp.leftMargin - mRecyclerView.getPaddingLeft() - offset, mRecyclerView.getScrollY());
        }
    }

    private int findVisible(boolean first, boolean completely) {
        if (mRecyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView rv = mRecyclerView;
        int start = mOrientation == VERTICAL ? rv.getScrollY() : rv.getScrollX();
        int end = start + (mOrientation == VERTICAL ? rv.getHeight() : rv.getWidth());
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int a = mOrientation == VERTICAL ? child.getTop() : child.getLeft();
            int b = mOrientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean visible = completely ? (a >= start && b <= end) : (b > start && a < end);
            if (visible) {
                found = rv.getChildAdapterPosition(child);
                if (first) {
                    return found;
                }
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}
