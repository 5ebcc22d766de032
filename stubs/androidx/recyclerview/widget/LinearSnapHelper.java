// Stand-in for androidx.recyclerview:recyclerview: LinearSnapHelper, which, when a scroll ends, scrolls the item
// nearest the centre of the RecyclerView to its centre.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearSnapHelper {
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This snaps after every scroll step that is not itself a snap, while the library
            // snaps only when scrolling settles to idle or on a fling.
            if (!mSnapping) {
                recyclerView.post(LinearSnapHelper.this::snapToCenter);
            }
        }
    };
    private boolean mSnapping;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private void snapToCenter() {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getChildCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        boolean horizontal = lm != null && lm.canScrollHorizontally();
        int center = horizontal ? rv.getScrollX() + rv.getWidth() / 2 : rv.getScrollY() + rv.getHeight() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        if (closest == null) {
            return;
        }
        int childCenter = horizontal ? (closest.getLeft() + closest.getRight()) / 2 : (closest.getTop() + closest.getBottom()) / 2;
        mSnapping = true;
        if (horizontal) {
            rv.scrollBy(childCenter - center, 0);
        } else {
            rv.scrollBy(0, childCenter - center);
        }
        mSnapping = false;
    }
}
