/*
 * Makes smooth scrolling in a RecyclerView stop with the target item centered in the list, and
 * makes that scroll slower. smoothScrollToPosition hands the target position to a nested scroller,
 * which computes how far the item's center is from the center of the visible box.
 */
package com.jalverex.fever.ui.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper class to make the RecyclerView centers an item in the screen while scrolling (or clicking one)
 */
public class CenterLayoutManager extends LinearLayoutManager {

  public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  private static class CenterSmoothScroller extends LinearSmoothScroller {

    CenterSmoothScroller(Context context) {
      super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // Returns the distance from the view's center to the box's center and ignores
      // snapPreference. For example, a box of 0..1000 and a view of 100..300 give 500 - 200 = 300.
      // Integer division rounds each half down.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    // Scrolls four times slower than the default scroller
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      return super.calculateSpeedPerPixel(displayMetrics) * 4.0F;
    }

  }
}
