/*
 * Base for a section screen made of a ViewPager with a tab strip above it. initView binds both
 * views, lets the subclass build the pager adapter once through createAdapter, styles the strip,
 * and stores each tab's TextView at the index getTabPosition gives for its label, so selectTab can
 * mark one tab as current. The active flag and bus registration follow the lifecycle: onResume
 * sets the flag and registers, onPause clears it and unregisters, and onAttach registers only
 * while active. onResume, onPause, onDestroy and refreshPages all use the adapter, so initView
 * must have run first.
 */
package com.jalverex.fever.ui.controllers.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.ui.adapters.SectionPagerAdapter;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FeverBaseFragment;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;

public abstract class SectionController implements FragmentCallbacks {

    protected SectionPagerAdapter pagerAdapter;
    protected final UserPreferences preferences;
    protected final Resources resources;
    @InjectView(R.id.vp_main)
    ViewPager vpPager;
    @InjectView(R.id.ps_tabs)
    PagerSlidingTabStrip psStrip;
    protected final ScreenModeController host;
    protected final NormalActionBarView presenter;
    protected final ToolbarController tabNavigator;
    protected final FeverFragmentManager navigator;

    final FontProvider fontProvider;
    final BusController eventBus;
    final FLog tabSource;

    /**
     * Sized to the adapter's page count when the adapter is created. selectTab styles every slot,
     * so the loop in initView must fill each index from 0 to count-1.
     */
    TextView[] tabViews = null;

    protected boolean active;

    public SectionController(ScreenModeController host,
                                NormalActionBarView presenter,
                                ToolbarController tabNavigator,
                                UserPreferences preferences,
                                Resources resources,
                                FeverFragmentManager navigator,
                                FontProvider fontProvider,
                                BusController eventBus,
                                FLog tabSource) {
        this.host = host;
        this.presenter = presenter;
        this.tabNavigator = tabNavigator;
        this.preferences = preferences;
        this.resources = resources;
        this.navigator = navigator;
        this.fontProvider = fontProvider;
        this.eventBus = eventBus;
        this.tabSource = tabSource;
    }

    public void initView(View v) {
        // Binding comes first because every later step in this method uses vpPager or psStrip.
        ButterKnife.inject(this, v);
        active = true;
        selectSectionTab();
        setupToolbar();
        onReady();
        psStrip.setOnPageChangeListener(new TabPageChangeListener(this));

        // The adapter and tab array are built only on the first call; later calls reattach the
        // same adapter to the new pager.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = createAdapter(vpPager.getContext(), tabSource);
            this.tabViews = new TextView[this.pagerAdapter.getCount()];
        }
        vpPager.setAdapter(this.pagerAdapter);

        psStrip.setViewPager(vpPager);
        psStrip.a();
        psStrip.a(resources.getDimensionPixelSize(R.dimen.indicator_out_size));
        psStrip.a(fontProvider.getPrimaryTypeface());
        psStrip.d();
        psStrip.b(resources.getDimensionPixelSize(R.dimen.text_size_small));
        psStrip.c();
        psStrip.b();

        // Keep a reference to each tab's TextView and listen for taps on it
        for (int i = 0; i < ((LinearLayout) psStrip.getChildAt(0)).getChildCount(); i++) {
            View v1 = ((LinearLayout) psStrip.getChildAt(0)).getChildAt(i);
            if (v1 instanceof TextView) {
                // Children of the strip's first child that are not TextViews are skipped and get
                // no slot, tag or click listener.
                int tabPosition = getTabPosition(((TextView) v1).getText().toString());
                tabViews[tabPosition] = (TextView) v1;
                v1.setTag(tabPosition);
                v1.setOnClickListener(new AttendeeThirdClickListener(this));
            }
        }
        // Styles the first page's tab as current right after setup.
        selectTab(0);
    }

    /**
     * Must return an index from 0 to the adapter count minus one for each tab label, because
     * initView uses it to store into tabViews.
     */
    protected abstract int getTabPosition(String text);

    protected abstract SectionPagerAdapter createAdapter(Context context, FLog tabSource);

    public final void onDestroy() {

        // Stop listening to the bus and let the adapter clean up.
        eventBus.unregister(this);

        // Assumes initView has already created the adapter; if it has not, this line throws
        // NullPointerException.
        this.pagerAdapter.onDestroy();

    }

    public void unregisterBus() {
        eventBus.unregister(this);
    }

    public void onAttach(Context context) {
        if (active) {
            eventBus.register(this);
        }
    }

    /**
     * With three tabs and position 1, tab 1 gets the primary typeface and black color, while tabs
     * 0 and 2 get the secondary typeface and grey. A position outside the range leaves all tabs
     * styled as unselected.
     */
    final void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            boolean current = position == i;
            tabViews[i].setTypeface(current ? fontProvider.getPrimaryTypeface() : fontProvider.getSecondaryTypeface());
            tabViews[i].setTextColor(current ? resources.getColor(R.color.black_primary_midnight) : resources.getColor(R.color.grey_secondary_midnight));
        }
    }

    /**
     * Each page the adapter returns is cast to FeverBaseFragment, so every page must be one.
     */
    public final void refreshPages() {
        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            ((FeverBaseFragment) pagerAdapter.getItem(index)).refresh();
        }
    }

    public void onResume() {
        active = Boolean.TRUE;
        selectSectionTab();
        setupToolbar();
        onReady();

        eventBus.register(this);
        this.pagerAdapter.onResume();
    }

    public void onPause() {
        active = Boolean.FALSE;

        eventBus.unregister(this);
        this.pagerAdapter.onPause();
    }


}
