/*
 * Runs the app's navigation drawer: a fixed list of four menu entries, each tied to a Screen by
 * ordinal, shown under a header with the user's avatar, name and city image. bindView must run
 * before anything else; it injects views, builds the header and adapter, and fills in user details
 * when the session is logged in. A click on the list maps its position back to a Screen, hands it
 * to the navigator, and then toggles the drawer. Once registered on the event bus, city and login
 * events refresh the header's images and name.
 */
package com.jalverex.fever.ui.controllers.mainactivity;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.PreferenceKey;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.responses.events.CityPostedEvent;
import com.jalverex.fever.core.networking.responses.events.LoginResponseEvent;
import com.jalverex.fever.datamodel.menu.MenuItem;
import com.jalverex.fever.datamodel.user.FeedRequestFactory;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.fragments.ProfileFragment;
import com.jalverex.fever.ui.renderers.common.FeedItemRenderer;
import com.jalverex.fever.ui.transformations.AvatarTransform;
import com.g.b.ag;

import java.util.ArrayList;
import java.util.List;

public class MenuController implements ToolbarController {

    @InjectView(R.id.dl_menu)
    DrawerLayout dlMenu;

    @InjectView(R.id.lv_menu)
    ListView lvMenu;

    @InjectView(R.id.v_normal_bar)
    View vNormalActionBar;

    @InjectView(R.id.rl_menu)
    View rlMenu;
    @InjectView(R.id.tv_primary)
    TextView tvUserName;

    final ABTestTrunk abTestManager;
    final Resources resources;
    final com.f.a.b.a_2 imageLoader;
    final UserPreferences userPreferences;
    final SessionPreferencesInterface appPreferences;
    final BusController eventBus;
    final ag picasso;
    final FeverFragmentManager navigator;
    /**
     * Fixed in the constructor; the order of entries here is the order of rows below the header,
     * and onMenuItemClick indexes into this list.
     */
    final List<com.f.a.d.c_2> menuItems;

    /**
     * Built on the first bindView and kept, so later binds reuse the same adapter over menuItems.
     */
    com.f.a.a.a_2 menuAdapter;

    View headerView;
    ImageView avatarView;
    ImageView backgroundView;
    View drawerIndicator;
    AvatarTransform avatarTransformation;

    public MenuController(ABTestTrunk abTestManager, Resources resources,
                          com.f.a.b.a_2 imageLoader, UserPreferences userPreferences,
                          SessionPreferencesInterface appPreferences, BusController eventBus,
                          ag picasso, FeverFragmentManager navigator) {
        this.abTestManager = abTestManager;
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.userPreferences = userPreferences;
        this.appPreferences = appPreferences;
        this.eventBus = eventBus;
        this.picasso = picasso;
        this.navigator = navigator;

        List<com.f.a.d.c_2> tmpList = new ArrayList<com.f.a.d.c_2>();
        // Each entry stores its Screen as an ordinal, which onMenuItemClick turns back into a
        // Screen with Screen.values(); reordering the Screen enum changes which screen an entry
        // opens.
        tmpList.add(new MenuItem(
                R.string.main_tab_calendar_text,
                R.drawable.icon_calendar_navigation_normal,
                Screen.OPEN_CALENDAR_FRAGMENT.ordinal()));
        tmpList.add(new MenuItem(
                R.string.main_tab_home_text,
                R.drawable.icon_activity_navigation_normal,
                Screen.OPEN_FEED_FRAGMENT.ordinal()));
        tmpList.add(new MenuItem(
                R.string.main_tab_cool_people_text,
                R.drawable.icon_trendsetters_navigation_normal,
                Screen.OPEN_PEOPLE_FRAGMENT.ordinal()));
        tmpList.add(new MenuItem(
                R.string.main_tab_tickets_text,
                R.drawable.icon_tickets_navigation_normal,
                Screen.OPEN_MY_TICKETS_FRAGMENT.ordinal()));
        menuItems = tmpList;
    }

    @Override
    public final void bindView(View rootView) {
        // Must come first: it fills lvMenu, dlMenu, vNormalActionBar, rlMenu and tvUserName, which
        // every later step uses.
        ButterKnife.inject(this, rootView);

        // Menu header
        headerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_menu_header, lvMenu, false);
        // The header is inflated with lvMenu as parent for its layout params but left unattached,
        // then added here before setAdapter, which ListView on older platform versions requires
        // for header views.
        lvMenu.addHeaderView(headerView);
        avatarView = (ImageView) ButterKnife.findById(headerView, R.id.iv_avatar);
        backgroundView = (ImageView) ButterKnife.findById(headerView, R.id.iv_background);

        // Views
        drawerIndicator = ButterKnife.findById(vNormalActionBar, R.id.iv_drawer_indicator);

        //Menu drawer
        dlMenu.a(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (menuAdapter == null) {
            menuAdapter = new com.f.a.a.a_2(new com.f.a.c.a_2(menuItems), imageLoader, eventBus, FeedItemRenderer.instance);
        }

        lvMenu.setAdapter(menuAdapter);

        //Avatar and user info
        avatarTransformation = new AvatarTransform(resources.getDimensionPixelSize(R.dimen.avatar_menu_profile_size));
        // Replaces the tv_primary view found by injection with the one inside the header, so name
        // updates go to the header.
        tvUserName = (TextView) ButterKnife.findById(headerView, R.id.tv_primary);
        headerView.setBackgroundResource(R.color.white_background_clouds);
        // Name and images are filled in only for a logged-in session; otherwise the header keeps
        // just its background colour until a LoginResponseEvent arrives.
        if (PreferenceKey.LOGGED.equals(appPreferences.getLoginState())) {
            picasso.a(userPreferences.getCityImageUrl()).a(backgroundView);
            tvUserName.setText(userPreferences.getUserName());
            picasso.a(userPreferences.getAvatarUrl())
                    .a(avatarTransformation)
                    .a(R.drawable.avatar_rounded_placeholder_dark)
                    .a(avatarView);
        }

        dlMenu.a(new MenuDrawerListener(this));
    }

    @OnItemClick(R.id.lv_menu)
    public final void onMenuItemClick(int position) {
        // Header rows come first in the list, so any position below the header count opens the
        // current user's profile.
        if (position < lvMenu.getHeaderViewsCount()) {
            navigator.openScreen(Screen.OPEN_PROFILE_FRAGMENT, ProfileFragment.createArguments(userPreferences.getUserId()));
        } else if (position < (menuAdapter.getCount() + lvMenu.getHeaderViewsCount())) {
            // Subtracting the header count gives the menuItems index: with one header, position 2
            // is index 1, the home entry, which opens OPEN_FEED_FRAGMENT. Positions past the
            // header rows plus the adapter rows open nothing.
            navigator.openScreen(Screen.values()[((MenuItem) menuItems.get((position - lvMenu.getHeaderViewsCount()))).getScreenOrdinal()], null);
        }
        // Runs for every click, including clicks on the profile header and on positions that
        // opened nothing.
        toggleDrawer();
    }

    @Override
    public final void toggleDrawer() {
        if (dlMenu.g(rlMenu)) {
            dlMenu.f(rlMenu);
        } else {
            dlMenu.e(rlMenu);
        }
    }

    @Override
    public final void registerEventBus() {
        eventBus.register(this);
    }

    @Override
    public final void unregisterEventBus() {
        eventBus.unregister(this);
    }

    @Override
    public final void setDrawerLockMode(int lockMode) {
        dlMenu.a(lockMode);
    }

    @Override
    public final int getDrawerState() {
        return dlMenu.a(rlMenu);
    }

    // Event bus methods

    @Override
    public void onEventMainThread(final CityPostedEvent event) {
        // Only a successful post changes the header background to the new city's image.
        if (event.isSuccessful()) {
            picasso.a(event.getCity().getImageUrl()).a(backgroundView);
        }
    }

    @Override
    public void onEventMainThread(final LoginResponseEvent event) {
        if (event.isSuccessful()) {
            FeedRequestFactory result = event.getUser();

            // The user's city may be null, so the background changes only when a city is present;
            // the name and avatar are set on every successful login.
            if (result.getCity() != null) {
                picasso.a(result.getCity().getImageUrl()).a(backgroundView);
            }
            tvUserName.setText(result.getName());
            picasso.a(result.getAvatarUrl()).a(avatarTransformation).a(R.drawable.avatar_rounded_placeholder_dark).a(avatarView);
        }
    }

}
