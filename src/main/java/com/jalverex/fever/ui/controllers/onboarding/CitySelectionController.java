/*
 * Runs the onboarding screen where the user picks a city from a swipeable pager. setupView binds
 * views, registers on the event bus and prepares the title and a disabled button. loadCities then
 * sends a GET_CITIES request whose CitiesFetchedEvent builds the pager and dots and enables the
 * button. Pressing the button posts the current page's city id, and a successful CityPostedEvent
 * clears the stored selection and opens the MFS fragment in onboarding mode. setupView must run
 * first, because the bus handlers use the bound views and context, and onDestroyView ends event
 * delivery.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsEvent;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.PreferenceKey;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.errors.events.NetworkErrorEvent;
import com.jalverex.fever.core.networking.responses.events.CitiesFetchedEvent;
import com.jalverex.fever.core.networking.responses.events.CityPostedEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.city.City;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.adapters.CityPagerAdapter;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.components.PagerContainer;
import com.jalverex.fever.ui.controllers.base.ControllerLifecycle;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.MfsFragment;
import com.jalverex.fever.ui.fragments.MfsMode;
import com.jalverex.fever.ui.listeners.PageChangeListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DeviceInfo;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.ImageLoader;
import com.jalverex.fever.utils.TimeProvider;
import com.g.b.ag;

import java.util.List;

public class CitySelectionController implements ControllerLifecycle, FragmentCallbacks {


	final ImageLoader imageLoader;
	final DotsIndicatorFactory dotsIndicator;
	final Resources resources;
	final FontProvider fontProvider;
	final ScreenModeController screenModeManager;
	final ToolbarController toolbarController;
	final AnalyticsTracker analytics;
	final FeverFragmentManager mainNavigator;
	final ClickFilter clickDebouncer;
	final DeviceInfo deviceInfo;
	final TimeProvider configProvider;
	final DataExecutor networkService;
	final RequestFactory requestFactory;
	final BusController eventBus;
	final UserPreferences cityPreferences;
	final SessionPreferencesInterface preferenceStore;
	final EmptyViewPresenter emptyViewPresenter;
	/**
	 * Used only to construct the CityPagerAdapter.
	 */
	final ag imageRequester;

	@InjectView(R.id.ll_dots) LinearLayout llDots;
	@InjectView(R.id.pc_container) PagerContainer pcContainer;
	@InjectView(R.id.vp_cities) ViewPager vpCities;
	@InjectView(R.id.bt_primary_action) Button btNext;
	@InjectView(R.id.tv_title) TextView tvTitle;
	@InjectView(R.id.tv_subtitle) TextView tvSubtitle;
	@InjectView(R.id.v_empty_view) View emptyView;

	/**
	 * Stays null until a successful CitiesFetchedEvent; until then the button that leads to
	 * onCitySelected is disabled.
	 */
	List<City> cities;
	CityPagerAdapter adapter;

	/**
	 * Read from preferences in setupView; defaultCity fills the title, while currentCity is handed
	 * to the pager adapter.
	 */
	String defaultCity;
	String currentCity;
	int dotsPadding;
	Context context;
	/**
	 * One drawable per city, shared between the dots layout and the PageChangeListener.
	 */
	TransitionDrawable[] dotDrawables;

	public CitySelectionController(final ImageLoader imageLoader,
								   final DotsIndicatorFactory dotsIndicator,
								   final Resources resources,
								   final FontProvider fontProvider,
								   final ScreenModeController screenModeManager,
								   final ToolbarController toolbarController,
								   final AnalyticsTracker analytics,
								   final FeverFragmentManager mainNavigator,
								   final ClickFilter clickDebouncer,
								   final DeviceInfo deviceInfo,
								   final TimeProvider configProvider,
								   final DataExecutor networkService,
								   final RequestFactory requestFactory,
								   final BusController eventBus,
								   final UserPreferences cityPreferences,
								   final SessionPreferencesInterface preferenceStore,
								   final EmptyViewPresenter emptyViewPresenter,
								   final ag imageRequester) {

		this.imageLoader = imageLoader;
		this.dotsIndicator = dotsIndicator;
		this.resources = resources;
		this.fontProvider = fontProvider;
		this.screenModeManager = screenModeManager;
		this.toolbarController = toolbarController;
		this.analytics = analytics;
		this.mainNavigator = mainNavigator;
		this.clickDebouncer = clickDebouncer;
		this.deviceInfo = deviceInfo;
		this.configProvider = configProvider;
		this.networkService = networkService;
		this.requestFactory = requestFactory;
		this.eventBus = eventBus;
		this.cityPreferences = cityPreferences;
		this.preferenceStore = preferenceStore;
		this.emptyViewPresenter = emptyViewPresenter;
		this.imageRequester = imageRequester;

		// Logged once per controller instance, and onCitySelected logs the same event again when a
		// city is confirmed.
		analytics.trackEvent(AnalyticsEvent.ONBOARDING_SELECT_CITY);
	}

	@Override public final void setupView(final Context context,
										  final View view) {

		this.context = context;
		// Registration comes before any request is sent, so no response event is missed;
		// onDestroyView undoes it.
		eventBus.register(this);

		hideNavigation();
		enableFullScreen();

		// Must precede the lines below, which all dereference injected views such as emptyView and
		// tvSubtitle.
		ButterKnife.inject(this, view);
		emptyViewPresenter.setView(emptyView);
		emptyViewPresenter.setRetryListener(new EmptyViewRetryListener(CitySelectionController.this));

		tvSubtitle.setTypeface(fontProvider.getTitleTypeface());
		currentCity = cityPreferences.getCurrentCity();
		defaultCity = cityPreferences.getDefaultCity();

		screenModeManager.setScreenMode(ScreenMode.FULL_SCREEN_MODE);

		// Pixel size of the spacing passed to the dots factory when the dots are built after the
		// cities load.
		dotsPadding = resources.getDimensionPixelSize(R.dimen.plan_detail_gallery_dots_padding);

		tvTitle.setTypeface(fontProvider.getTitleTypeface());
		// The format string takes the default city name as its argument.
		tvTitle.setText(resources.getString(R.string.city_selection_title, defaultCity));
		// Kept disabled until cities arrive, so a click cannot reach onCitySelected while cities
		// is still null.
		btNext.setEnabled(false);
		btNext.setTypeface(fontProvider.getButtonTypeface());
		btNext.setText(resources.getString(R.string.city_selection_button_text));
	}

	@Override public final void hideNavigation() {
		toolbarController.setMode(1);
	}

	@Override public final void enableFullScreen() { screenModeManager.setScreenMode(ScreenMode.FULL_SCREEN_MODE); }

	@Override public final void loadCities() {
		// No result is returned; the outcome reaches this controller later as a bus event handled
		// in an onEventMainThread method.
		networkService.execute(requestFactory.createRequest(RequestType.GET_CITIES, null));
	}

	/**
	 * Nothing is released on stop, so bus registration and views stay live until onDestroyView.
	 */
	@Override public final void onStop() {}

	@SuppressWarnings("unused") @OnClick(R.id.bt_primary_action) public final void onCitySelected(final View view) {

		// The emptiness check prevents cities.get from failing on an empty list. With zero cities,
		// index 0 would be out of range.
		if (clickDebouncer.isClickAllowed(view.getId()) && !cities.isEmpty()) {

			// The pager's current position is used directly as an index into cities, so the city
			// that is logged is the one that is posted.
			analytics.trackCitySelected(cities.get(vpCities.getCurrentItem()).getId());
			analytics.trackEvent(context, AnalyticsEvent.ONBOARDING_SELECT_CITY);

			// The selected city's id is the request's only parameter, and the reply is handled by
			// the CityPostedEvent handler.
			networkService.execute(requestFactory.createRequest(RequestType.POST_ACTIVE_CITY,
					RequestBuilder.create().withParams(cities.get(vpCities.getCurrentItem()).getId()).build()));
		}
	}

	@Override public final void onDestroyView() {
		// After this, none of the handlers below run, so they cannot touch views that are being
		// torn down.
		eventBus.unregister(this);
	}

	@SuppressWarnings("unused") public void onEventMainThread(final CityPostedEvent cityPostedEvent) {

		// A failed post does nothing, so the button stays enabled and the user can press it again.
		if (cityPostedEvent.isSuccess()) {
			// The stored selection is cleared before navigating away from onboarding.
			preferenceStore.remove(PreferenceKey.SELECTED_CITY);
			mainNavigator.navigateTo(Screen.OPEN_MFS_FRAGMENT, MfsFragment.withMode(new Bundle(), MfsMode.ONBOARDING));
		}
	}

	/**
	 * Reapplies the same toolbar and screen mode that setupView sets.
	 */
	@Override public final void resetUi() {
		hideNavigation();
		enableFullScreen();
	}

	@SuppressWarnings("unused") public void onEventMainThread(final CitiesFetchedEvent citiesFetchedEvent) {

		if (citiesFetchedEvent.isSuccess()) {
			btNext.setEnabled(true);

			cities = citiesFetchedEvent.getCities();

			// Hides any error state that an earlier NetworkErrorEvent left showing.
			emptyView.setVisibility(View.GONE);

			adapter = new CityPagerAdapter(cities, resources, imageRequester, currentCity, imageLoader);
			dotDrawables = dotsIndicator.createDots(context, llDots, cities.size(), dotsPadding, false);

			vpCities.setAdapter(adapter);
			// Starts on the adapter's centre position rather than page 0.
			vpCities.setCurrentItem(adapter.getCenterPosition());

			final int mScreenWidth = deviceInfo.getScreenSize().x;
			final int pagerWidth = resources.getDimensionPixelOffset(R.dimen.onboarding_card_width);
			// The margin is half the screen width left beside one card, minus a fixed offset. For
			// example, a 1080 px screen, a 720 px card and a 60 px offset give (1080 - 720) / 2 -
			// 60 = 120 px.
			vpCities.setPageMargin((mScreenWidth - pagerWidth) / 2 - resources.getDimensionPixelSize(R.dimen.city_selection_viewpager_offset));

			// Turning off clipping lets neighbouring cards draw inside the pager's bounds.
			vpCities.setClipChildren(false);
			// The listener receives the same dot drawables created above, so page changes and dots
			// refer to the same set.
			vpCities.a(new PageChangeListener(dotDrawables, dotsIndicator));
		}
	}

	/**
	 * Reacts to every NetworkErrorEvent on the bus, not only those from this screen's requests;
	 * retry goes through the EmptyViewRetryListener set in setupView.
	 */
	@SuppressWarnings("unused") public void onEventMainThread(final NetworkErrorEvent networkErrorEvent) {
		emptyViewPresenter.setVisible(true);
		emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text),
				resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
				resources.getString(R.string.empty_view_nothing_to_do_here_message_text));
	}
}
