/*
 * Horizontal, centred list of venues with an instance of q attached. setPlaces fills the adapter
 * and, 200 ms later, scrolls to the position the adapter returns. setSelectedPlace finds a place
 * by id after the same delay, then selects it and scrolls to it. SpacingItemDecoration pads the
 * first and last items so they can reach the middle of the screen.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;

import com.jalverex.fever.R;
import com.jalverex.fever.plandetail.ui.adapter.PlaceSelectorAdapter;
import com.jalverex.fever.home.foryou.model.Place;
import com.jalverex.fever.ui.Trackable;
import com.jalverex.fever.ui.manager.CenterLayoutManager;

import java.util.List;

public class PlanDetailPlaceSelectorView extends RecyclerView implements Trackable {

    private final PlaceSelectorAdapter adapter;

    public PlanDetailPlaceSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanDetailPlaceSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new PlaceSelectorAdapter(context);
        setLayoutManager(new CenterLayoutManager(context, HORIZONTAL, false));
        i(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.size_5)));
        setAdapter(adapter);

        new q().b(this);

        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public String getTrackingValue() {
        return "venues";
    }

    public void setPlaces(@NonNull List<Place> places) {
        // The adapter returns the position to scroll to; x1 receives it after the delay.
        final int position = adapter.setPlaces(places);
        postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    x1(position);
                }
            },
            200
        );
    }

    public void setOnPlacesSelectedListener(@NonNull final PlaceSelectorAdapter.PlaceSelectedListener placeSelectedListener) {
        adapter.setPlaceSelectedListener(placeSelectedListener);
    }

    public void setSelectedPlace(long placeId) {
        // The lookup runs 200 ms later against the adapter's contents at that moment; if no id
        // matches, nothing changes.
        postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < adapter.getPlaces().size(); i++) {
                        if (placeId == adapter.getPlaces().get(i).getId()) {
                            adapter.selectPosition(i);
                            x1(i);
                            // Stops at the first place with this id.
                            break;
                        }
                    }
                }
            },
            200
        );
    }

    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int edgeSpacing;
        private final int edgeOffset;

        /**
         * edgeOffset is half the screen width left after one item, but never less than the
         * spacing. For a 1080 px screen and a 600 px item it is 240. An item wider than the screen
         * makes the half negative, so the spacing is used.
         */
        SpacingItemDecoration(int spacing) {
            this.edgeSpacing = spacing;
            int screenCenter = (getResources().getDisplayMetrics().widthPixels -
                    getResources().getDimensionPixelSize(R.dimen.plan_detail_session_item_width)) / 2;
            this.edgeOffset = Math.max(screenCenter, edgeSpacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int currentPosition = parent.h0(view);

            // The first item gets edgeOffset on the left and all others the plain spacing. The
            // last gets edgeOffset on the right and all others none, so gaps are not doubled. A
            // single item gets edgeOffset on both sides.
            if (currentPosition == 0) {
                outRect.left = edgeOffset;
            } else {
                outRect.left = edgeSpacing;
            }

            if (currentPosition == getAdapter().getItemCount() - 1) {
                outRect.right = edgeOffset;
            } else {
                outRect.right = 0;
            }
        }
    }
}
