// Stand-in for androidx.recyclerview:recyclerview: ItemTouchHelper, swipe handling of a RecyclerView's rows. A row
// pressed and moved sideways follows the finger in the callback's swipe directions; released past the swipe threshold
// (a fraction of its width) it is reported to onSwiped, otherwise it goes back. Dragging to reorder is not handled.
package androidx.recyclerview.widget;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mInitialX;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.setOnTouchListener(null);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnTouchListener((v, event) -> onTouch(event));
        }
    }

    private boolean onTouch(MotionEvent event) {
        RecyclerView rv = mRecyclerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View child = findChildUnder(event.getX() + rv.getScrollX(), event.getY() + rv.getScrollY());
                mSelected = child == null ? null : rv.getChildViewHolder(child);
                mInitialX = event.getX();
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mSelected == null) {
                    return false;
                }
                float dX = allowed(event.getX() - mInitialX);
                // The row is moved directly and Callback.onChildDraw is never called, unlike the
                // library, which calls it while the row is drawn so that a callback can paint
                // behind the row.
                mSelected.itemView.setTranslationX(dX);
                rv.invalidate();
                return dX != 0;
            }
            case MotionEvent.ACTION_UP: {
                if (mSelected == null) {
                    return false;
                }
                RecyclerView.ViewHolder holder = mSelected;
                mSelected = null;
                float dX = allowed(event.getX() - mInitialX);
                // The row jumps back at once; the library animates it either off screen or back
                // into place.
                holder.itemView.setTranslationX(0f);
                float threshold = mCallback.getSwipeThreshold(holder) * holder.itemView.getWidth();
                // Only the distance counts here; the library also swipes on a fling faster than
                // the swipe escape velocity.
                if (dX != 0 && Math.abs(dX) >= threshold) {
                    // LEFT or RIGHT is always reported; the library gives START or END when only
                    // those relative flags allowed the swipe.
                    mCallback.onSwiped(holder, dX < 0 ? LEFT : RIGHT);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                if (mSelected != null) {
                    mSelected.itemView.setTranslationX(0f);
                    mSelected = null;
                }
                return false;
            default:
                return false;
        }
    }

    private float allowed(float dX) {
        int swipeFlags = mCallback.getSwipeDirs(mRecyclerView, mSelected);
        if (dX < 0 && (swipeFlags & (LEFT | START)) == 0) {
            return 0f;
        }
        if (dX > 0 && (swipeFlags & (RIGHT | END)) == 0) {
            return 0f;
        }
        return dX;
    }

    private View findChildUnder(float x, float y) {
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public abstract static class Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return (getMovementFlags(recyclerView, viewHolder) >> 8) & 0xff;
        }

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (dragFlags << 16) | (swipeFlags << 8) | (swipeFlags | dragFlags);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private int mDefaultSwipeDirs;
        private int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) {
            mDefaultSwipeDirs = defaultSwipeDirs;
        }

        public void setDefaultDragDirs(int defaultDragDirs) {
            mDefaultDragDirs = defaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(mDefaultDragDirs, mDefaultSwipeDirs);
        }
    }
}
