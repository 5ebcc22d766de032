/*
 * Builds a bottom tab bar from a feature-flagged list of tab keys. The constructor looks up each
 * tab's icon and title by its tab id and adds equal-width items. It starts with the first item
 * enabled. A click disables every item, enables the clicked one and then reports it to the
 * listener. Positions in tabs and tab ids differ when the chats tab is shown, so callers must pick
 * getTab or findTabById accordingly.
 */
package com.jalverex.fever.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;
import com.jalverex.fever.config.FeatureFlags;
import component.AppComponent;
import com.jalverex.fever.user.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the bottom navigation view.
 */
public class BottomNavigationView extends FrameLayout {

    /**
     * Each tab id indexes the icon and title resource arrays; it is not the tab's position in the
     * bar.
     */
    public enum NavigationTab {
        FOR_YOU(0),
        DISCOVER(1),
        BOOKMARK(2),
        TICKETS(3),
        PROFILE(4),
        CHATS(5);

        public static final int BOOKMARK_TAB_ID = 2;
        public static final int CHATS_TAB_ID = 5;
        public static final int DISCOVER_TAB_ID = 1;
        public static final int FOR_YOU_TAB_ID = 0;
        public static final int PROFILE_TAB_ID = 4;
        public static final int TICKETS_TAB_ID = 3;

        private final int mTabId;

        NavigationTab(int id) {
            mTabId = id;
        }

        public int getTabId() {
            return mTabId;
        }
    }

    private List<BottomNavigationItem> tabs;
    private OnNavigationItemSelectedListener navigationListener;

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(BottomNavigationItem item);
    }

    public BottomNavigationView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Always returns five keys, and only position 2 varies: CHATS (id 5) when the flag is on,
     * BOOKMARK (id 2) otherwise.
     */
    private List<NavigationTab> getNavigationTabKeys() {
        List<NavigationTab> tabs = new ArrayList<>();
        tabs.add(NavigationTab.FOR_YOU);
        tabs.add(NavigationTab.DISCOVER);
        if (AppComponent.getInstance().getFeatureFlags().isEnabled(FeatureFlags.Chats.INSTANCE)) {
            tabs.add(NavigationTab.CHATS);
        } else {
            tabs.add(NavigationTab.BOOKMARK);
        }
        tabs.add(NavigationTab.TICKETS);
        tabs.add(NavigationTab.PROFILE);
        return tabs;
    }

    @SuppressLint("ResourceType")
    public BottomNavigationView(@NonNull Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        View layout = inflate(context, R.layout.bottom_navigation_view, this);
        LinearLayout container = (LinearLayout) layout.findViewById(R.id.lLButtomNavigationContainer);

        TypedArray menuIcons = context.getResources().obtainTypedArray(R.array.bottom_navigation_icons);
        String[] menuTitles = context.getResources().getStringArray(R.array.bottom_navigation_section_title);

        tabs = new ArrayList<>();
        int tabIndex = 0;
        List<NavigationTab> navigationTabs = getNavigationTabKeys();
        for (NavigationTab navigationTab : navigationTabs) {

            final BottomNavigationItem item = new BottomNavigationItem(context);

            // Both resource arrays are indexed by this id, so they need an entry at index 5 when
            // chats is shown.
            int tabKey = navigationTab.getTabId();

            @SuppressLint("ResourceType")
            int tabIcon = menuIcons.getResourceId(tabKey, 0);
            String tabTitle = menuTitles[tabKey];
            // tabIndex is the item's position in the bar, unlike tabKey.
            item.setup(tabKey, tabTitle, tabIcon, tabIndex);

            if (tabIndex == 0) {
                item.setEnabledTab(true);
            }

            // This lambda reads the tabs field at click time, so it sees the complete list even
            // though it is created mid-loop.
            item.setBottomNavigationTabListener(selectedItem -> {
                for (BottomNavigationItem bottomItem : tabs) {
                    bottomItem.setEnabledTab(false);
                }
                selectedItem.setEnabledTab(true);
                if (navigationListener != null) {
                    navigationListener.onNavigationItemSelected(selectedItem);
                }
            });

            // Zero width with weight 1 splits the container equally, so each of the five items
            // gets a fifth.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            item.setLayoutParams(params);


            container.addView(item);
            tabs.add(item);
            tabIndex++;
        }
        // Must run after the loop, because it reads the profile item from tabs.
        updateProfileBadge();
        // Recycled only after the loop has finished reading resource ids.
        menuIcons.recycle();
    }

    /**
     * Looks up by position and throws for an index outside 0..4.
     */
    public BottomNavigationItem getTab(int tabIndex) {
        return tabs.get(tabIndex);
    }

    /**
     * Compares tab ids, so findTabById(5) finds chats at position 2 and returns null when that tab
     * is absent.
     */
    @Nullable
    public BottomNavigationItem findTabById(int id) {
        for (BottomNavigationItem item : tabs) {
            if (item.getTabId() == id) {
                return item;
            }
        }
        return null;
    }

    public void updateProfileBadge() {

        User user = AppComponent.getInstance().getLocationSettings().getUser();
        // With no user the badge is hidden; otherwise it shows when either name passes the b
        // check.
        boolean hasMissingProfileData = user != null &&
                (org.apache.commons.lang3.b_2.b(user.getFirstName()) || org.apache.commons.lang3.b_2.b(user.getLastName()));
        // PROFILE.ordinal() is 4, which matches the profile item's position in the five-item list.
        BottomNavigationItem item = tabs.get(BottomNavigationView.NavigationTab.PROFILE.ordinal());
        if (hasMissingProfileData) {
            item.showBadge();
        } else {
            item.hideBadge();
        }

    }

    public int getTabCount() { return tabs.size(); }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        navigationListener = listener;
    }

    /**
     * Takes a position; an index outside the list leaves every item disabled. No listener is
     * notified.
     */
    public void setSelectedTab(int selectedTabIndex) {

        for (int pos = 0; pos < tabs.size(); pos++) {
            BottomNavigationItem item = tabs.get(pos);

            if (pos == selectedTabIndex) {
                item.setEnabledTab(true);
            } else {
                item.setEnabledTab(false);
            }
        }
    }

}
