/*
 * Horizontal, centred list of days built from a plan's sessions, with an instance of q attached to
 * the list. Scrolling near the end asks the listener for more days. setDays resets the list when
 * the selected day id changes. It fills the adapter, then either asks for more days when the
 * selected day is not loaded, or, once per selection, scrolls to it after 200 ms and reports that
 * day's session. setDays and that delayed call use the listener without a null check, so
 * setOnDaySelectedListener must come first.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;

import com.jalverex.fever.plandetail.ui.adapter.DaySelectorAdapter;
import com.jalverex.fever.home.foryou.model.Session;
import com.jalverex.fever.ui.Trackable;
import com.jalverex.fever.ui.manager.CenterLayoutManager;

import java.util.List;

public class HorizontalDaySelectorView extends RecyclerView implements Trackable {

    private final CenterLayoutManager layoutManager;
    private final DaySelectorAdapter adapter;

    private DaySelectionListener listener;
    /**
     * Limits scrolling to one delayed scroll per selected day; cleared when the day id changes or
     * the selected day is not found.
     */
    private boolean scrollPending;
    private long selectedDayId;


    public HorizontalDaySelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDaySelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new CenterLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);

        adapter = new DaySelectorAdapter(getContext());
        setAdapter(adapter);

        new q().b(this);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);

        m(
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (listener == null) {
                        return;
                    }

                    int childCount = layoutManager.j0();
                    int firstVisibleItem = layoutManager.U();
                    int firstCompletelyVisibleItem = layoutManager.k2();

                    // When the three layout-manager values combined this way fall below 5, more
                    // days are requested: for 20, 3 and 13 the result is 4, so a request goes out.
                    if (childCount - firstVisibleItem - firstCompletelyVisibleItem < 5) {
                        listener.onLoadMoreRequested();
                    }
                }
            }
        );
    }

    @Override
    public String getTrackingValue() {
        return "date";
    }

    public void setDays(@NonNull List<Session> sessions, long selectedDayId) {
        // A new day id empties the adapter and allows a fresh scroll. With the same id the adapter
        // keeps its days, and the new sessions go to setDays.
        if (this.selectedDayId != selectedDayId) {
            this.scrollPending = false;
            adapter.clear();

            this.selectedDayId = selectedDayId;
        }

        // An empty list stops here, after any reset above has already happened.
        if (sessions.isEmpty()) {
            return;
        }

        adapter.setDays(sessions);
        int position = adapter.getSelectedPosition();

        // When getSelectedPosition returns -1 nothing scrolls; more days are requested instead,
        // and scrollPending stays false so a later setDays can scroll once the day appears.
        if (position == -1) {
            scrollPending = false;
            listener.onLoadMoreRequested();
        } else if (!scrollPending) {
            scrollPending = true;
            // The scroll and the report of the selected day's session run 200 ms later on the
            // view's message queue. Later setDays calls skip this while scrollPending is true.
            postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        x1(position);

                        // Immediately call listener to update plan sessions
                        listener.onDaySelected(getSessionsForSelectedDay());
                    }
                },
                200
            );
        }
    }

    /**
     * Sets the stored id to -1, so the next setDays with any other id counts as a change and
     * clears the adapter.
     */
    public void clearSelection() {
        selectedDayId = -1;
        adapter.clearSelection();
    }

    /**
     * The same listener goes to the adapter, so taps on items reach it as well as the scroll and
     * load-more events here.
     */
    public void setOnDaySelectedListener(@NonNull DaySelectionListener daySelectionListener) {
        this.listener = daySelectionListener;
        adapter.setDaySelectionListener(daySelectionListener);
    }

    public @NonNull
    Session getSessionsForSelectedDay() {
        return adapter.getSelectedSession();
    }

    public void setIsRequestingSessions(boolean isRequestingSessions) {
        adapter.setRequesting(isRequestingSessions);
    }
}
