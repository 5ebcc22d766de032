/*
 * Horizontal, snapping list of plan sessions backed by a SessionAdapter and laid out by a
 * CenterLayoutManager, with SessionItemDecoration adding the gaps. showSessions gives the list to
 * the adapter, which returns a selected index, refreshes the adapter, and passes that index to x1
 * after a 200 ms delay. clearSessions swaps in an empty list. Selection events go straight to the
 * adapter's listener.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;
import com.jalverex.fever.plansessions.ui.adapter.SessionAdapter;
import com.jalverex.fever.home.foryou.model.Session2;
import com.jalverex.fever.ui.Trackable;
import com.jalverex.fever.ui.manager.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailSessionSelectorView extends RecyclerView implements Trackable {

    private final SessionAdapter adapter;

    public PlanDetailSessionSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanDetailSessionSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adapter = new SessionAdapter(context);
        setLayoutManager(new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Gap between items is the size_5 dimension; the first and last items get the wider edge
        // padding computed in SessionItemDecoration.
        i(new SessionItemDecoration(getResources().getDimensionPixelSize(R.dimen.size_5)));
        setAdapter(adapter);
        new androidx.recyclerview.widget.q().b(this);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void clearSessions() {
        this.adapter.setSessions(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    public void showSessions(List<Session2> sessions) {
        int selectedSession = adapter.setSessions(sessions);
        adapter.notifyDataSetChanged();

        // The post defers x1 until after the current frame, giving the relayout requested by
        // notifyDataSetChanged a chance to run first; the index is captured by the lambda.
        postDelayed(() -> x1(selectedSession), 200);
    }

    public void setOnSessionSelectedListener(SessionAdapter.OnSessionSelectedListener listener) {
        this.adapter.setOnSessionSelectedListener(listener);
    }

    @Override
    public String getTrackingValue() {
        return "session";
    }

    /**
     * Puts itemSpacing before each item except the first, and edgePadding before the first and
     * after the last, so the end items can sit centred in the screen.
     */
    class SessionItemDecoration extends ItemDecoration {
        private final int itemSpacing;
        private final int edgePadding;

        SessionItemDecoration(int itemSpacing) {
            this.itemSpacing = itemSpacing;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int containerWidth = getResources().getDimensionPixelSize(R.dimen.plan_detail_session_item_width);
            // With a 1080 px screen and a 600 px item, the padding is (1080 - 600) / 2 = 240; a
            // 1100 px item gives -10, so the max falls back to itemSpacing.
            edgePadding = Math.max((screenWidth - containerWidth) / 2, itemSpacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int adapterPosition = parent.h0(view);
            outRect.left = adapterPosition == 0 ? edgePadding : itemSpacing;
            // Only the last item gets a right offset; other gaps come from the next item's left
            // offset. With a single item, position 0 is both first and last and gets edgePadding
            // on both sides.
            outRect.right = adapterPosition == getAdapter().getItemCount() - 1 ? edgePadding : 0;
        }
    }

}
