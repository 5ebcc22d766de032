/*
 * Runs a user profile screen: it reads the profile's user id, builds a list with a profile header,
 * a load-more footer and an adapter over the events list, and requests pages of activity events
 * through the network executor. Responses, errors, user data, follow changes and menu clicks come
 * back as bus events. Each onEventMainThread overload filters by user id where the event carries
 * one, then updates the list, the page counter, the toolbar or the follow button. The controller
 * registers on the bus in onViewCreated and onResume and unregisters in onPause and onDestroyView.
 * The injected view fields are only valid between onViewCreated and onDestroyView.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.content.res.Resources;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.listkit.ui.adapter.PerksListAdapter;
import com.listkit.ui.images.ImageLoader;
import com.listkit.ui.data.PerksDataSource;
import com.listkit.ui.items.PerksItem;
import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsSource;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.events.FeedResetEvent;
import com.jalverex.fever.core.events.FollowEvent;
import com.jalverex.fever.core.events.MenuClickEvent;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.bus.StickyBus;
import com.jalverex.fever.core.common.preferences.KeyRemovalTypes;
import com.jalverex.fever.core.common.preferences.PreferencesManager;
import com.jalverex.fever.core.common.preferences.PreferencesUtilsInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.errors.api.ActivityEventsError;
import com.jalverex.fever.core.networking.responses.api.ActivityEventsResponse;
import com.jalverex.fever.core.networking.responses.api.FollowStatusEvent;
import com.jalverex.fever.core.networking.responses.api.UserLoadedEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.RepoCleaner;
import com.jalverex.fever.datamodel.plans.FeedAction;
import com.jalverex.fever.datamodel.plans.Plan;
import com.jalverex.fever.datamodel.activity.ActivityEvent;
import com.jalverex.fever.datamodel.activity.ActivityEventType;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.screens.FeedScreen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.ui.controllers.common.FollowController;
import com.jalverex.fever.ui.controllers.common.LoginListener;
import com.jalverex.fever.ui.controllers.common.NfcMessageFactory;
import com.jalverex.fever.ui.controllers.common.ProfileScreenController;
import com.jalverex.fever.ui.controllers.common.ProfileHeaderController;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.drawing.RoundedCornersTransform;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.PlanDetailFragment;
import com.jalverex.fever.ui.fragments.ProfileFragment;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.QuickReturnListViewOnScrollListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.ActionItem;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.ui.presenters.interfaces.StatePresenter;
import com.jalverex.fever.ui.presenters.users.UserPresenter;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.StartupManager;

import java.util.ArrayList;
import java.util.List;

public class ProfileController implements NfcAdapter.CreateNdefMessageCallback, FeedScreen,
		ProfileScreenController, FragmentCallbacks, LoadMoreListener {

	@InjectView(R.id.lv_data) ListView lvEvents;
	@InjectView(R.id.srl_layout) SwipeRefreshLayout srlLayout;
	@InjectView(R.id.v_small_profile) View quickReturnView;
	/**
	 * Backing list passed to the adapter's data source when the adapter is first built. Responses
	 * clear or extend it in place and then call setupAdapter, which notifies the adapter.
	 */
	List<PerksItem> events = new ArrayList<>();
	PerksListAdapter adapter;
	View headerView;
	View footerView;
	long userId;
	/**
	 * Next page to request. It starts at 1, is replaced by each successful response's next page,
	 * and -1 means no pages are left.
	 */
	int page = 1;
	/**
	 * True from requestEvents until the matching response or error arrives. While it is true,
	 * hasMorePages returns false.
	 */
	boolean loading;
	boolean ownProfile;
	/**
	 * Loaded user from UserLoadedEvent. Until it arrives, titles fall back to string resources and
	 * createNdefMessage returns null.
	 */
	FeedRequestFactory user;
	boolean pendingRefresh = false;
	/**
	 * Set in onViewCreated and onResume and cleared in onPause. onStart uses it to decide whether
	 * to resume the header.
	 */
	boolean resumed;

	final BusController eventBus;
	final RequestFactory  requestFactory;
	final Resources resources;
	final ImageLoader imageLoader;
	final DotsIndicatorFactory refreshUtils;
	final AnimationUtils screenUtils;
	final FontProvider timeUtils;
	final StartupManager sessionCleaner;
	final ProfileHeaderController headerController;
	final FollowController followController;
	final LoadMorePresenter loadMorePresenter;
	final StatePresenter statePresenter;
	final LoginListener cacheManager;
	final ClickListener profileListener;
	final DataExecutor networkProvider;
	final DataExecutor sessionProvider;
	final ToolbarController viewVisibility;
	final NormalActionBarView toolbarPresenter;
	final CenteredActionBarPresenterInterface standalonePresenter;
	final UserPresenter userPresenter;
	final UserPreferences preferencesStore;
	final UserPreferences sessionPreferences;
	final PreferencesUtilsInterface removalPreferences;
	final ScreenModeController titleProvider;
	final NfcMessageFactory nfcMessageFactory;
	final ClickFilter clickGuard;
	final FeverFragmentManager navigator;
	final AnalyticsTracker analytics;
	final StickyBus stickyBus;

	/**
	 * Only stores collaborators and does no work. readArguments and onViewCreated must run before
	 * the screen is usable.
	 */
	public ProfileController(BusController eventBus, ProfileHeaderController headerController, Resources resources,
							 FontProvider timeUtils, DotsIndicatorFactory refreshUtils, ImageLoader imageLoader, DataExecutor networkProvider,
							 RequestFactory requestFactory, NormalActionBarView toolbarPresenter, CenteredActionBarPresenterInterface standalonePresenter, UserPreferences sessionPreferences,
							 ScreenModeController titleProvider, AnalyticsTracker analytics, FeverFragmentManager navigator, StartupManager sessionCleaner,
							 PreferencesUtilsInterface removalPreferences, ToolbarController viewVisibility, ClickFilter clickGuard,
							 LoadMorePresenter loadMorePresenter, StatePresenter statePresenter, FollowController followController, DataExecutor sessionProvider, PreferencesManager preferencesStore,
							 UserPresenter userPresenter, AnimationUtils screenUtils, ClickListener profileListener, NfcMessageFactory nfcMessageFactory, LoginListener cacheManager, StickyBus stickyBus) {
		this.eventBus = eventBus;
		this.headerController = headerController;
		this.resources = resources;
		this.timeUtils = timeUtils;
		this.refreshUtils = refreshUtils;
		this.imageLoader = imageLoader;
		this.networkProvider = networkProvider;
		this.requestFactory = requestFactory;
		this.toolbarPresenter = toolbarPresenter;
		this.standalonePresenter = standalonePresenter;
		this.sessionPreferences = sessionPreferences;
		this.titleProvider = titleProvider;
		this.analytics = analytics;
		this.navigator = navigator;
		this.removalPreferences = removalPreferences;
		this.sessionCleaner = sessionCleaner;
		this.viewVisibility = viewVisibility;
		this.clickGuard = clickGuard;
		this.loadMorePresenter = loadMorePresenter;
		this.statePresenter = statePresenter;
		this.followController = followController;
		this.sessionProvider = sessionProvider;
		this.preferencesStore = preferencesStore;
		this.userPresenter = userPresenter;
		this.screenUtils = screenUtils;
		this.profileListener = profileListener;
		this.nfcMessageFactory = nfcMessageFactory;
		this.cacheManager = cacheManager;
		this.stickyBus = stickyBus;
	}

	@Override
	public final void readArguments(Bundle arguments) {
		// Must run before onViewCreated, which binds the header and picks the toolbar by userId;
		// otherwise userId stays 0.
		userId = arguments.getLong("extra_profile_user_id");
		// Computed once from preferencesStore and used only by the menu handler. isOwnProfile
		// instead reads sessionPreferences on every call.
		ownProfile = userId == preferencesStore.getUserId();
	}

	@Override
	public final void onViewCreated(View view) {
		// Registration, header state and title come before injection because none of them touch
		// the injected views.
		eventBus.register(this);
		resumed = true;
		updateHeaderVisibility();
		updateTitle();
		// Fills lvEvents, srlLayout and quickReturnView; every view step below depends on this.
		ButterKnife.inject(this, view);
		// Inflated with lvEvents as parent but not attached, so they get list layout params; they
		// are attached by addHeaderView and addFooterView below.
		headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.listheader_profile, lvEvents, false);
		footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_load_more_spinner, lvEvents, false);
		loadMorePresenter.bindViews(footerView);
		loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
		// The header is added before setupAdapter sets the adapter, because older ListView
		// versions reject addHeaderView after setAdapter. Header rows shift click positions, which
		// onActivityEventClicked corrects for.
		lvEvents.addHeaderView(headerView);
		lvEvents.addFooterView(footerView);
		headerController.bind(headerView, userId);
		userPresenter.bind(quickReturnView);

		// If the controller outlives a view, the existing adapter and its events are reused rather
		// than rebuilt.
		setupAdapter();
		setupMenu();

		lvEvents.setOnScrollListener(new ScrollListener(this, 7, new QuickReturnListViewOnScrollListener(new QuickReturnAnimator(quickReturnView, screenUtils), (byte) 0)));
		loadMorePresenter.setRetryListener(new LoadMoreRetryListener(this));
		quickReturnView.getViewTreeObserver().addOnGlobalLayoutListener(new QuickReturnLayoutListener(this));
		refreshUtils.styleRefreshLayout(srlLayout);
		srlLayout.setOnRefreshListener(new ProfileRefreshListener(this));
	}

	@Override
	public final void onDestroyView() {
		// Unregistering first means no bus handler can reach the view fields after
		// ButterKnife.reset nulls them.
		eventBus.unregister(this);
		headerController.unbind();
		ButterKnife.reset(this);
	}

	@Override
	public final void updateHeaderVisibility() {
		// 0 for the own profile, 1 for any other user
		int state = isOwnProfile() ? 0 : 1;
		viewVisibility.setState(state);
	}

	@Override
	public final void updateTitle() {
		// The own profile uses the normal-mode toolbar; other users get the standalone toolbar
		// with its action hidden. In both cases the title is the user's name once loaded.
		if (isOwnProfile()) {
			toolbarPresenter.setToolbarConfig(this.titleProvider.toolbarConfigFor(ScreenMode.NORMAL_MODE));
			toolbarPresenter.refresh();
			toolbarPresenter.setTitle(selfUserTitle(this.user));
		} else {
			standalonePresenter.setToolbarConfig(this.titleProvider.toolbarConfigFor(ScreenMode.STANDALONE_MODE));
			standalonePresenter.setTitle(otherUserTitle(this.user));
			standalonePresenter.setActionVisibility(View.GONE);
		}
	}

	/**
	 * Returns the loaded user's name, or the generic other-user title while user is null.
	 */
	private String otherUserTitle(FeedRequestFactory userData) {
		return userData != null ? userData.getName() : resources.getString(R.string.profile_title_user_other);
	}

	/**
	 * Same fallback as otherUserTitle, but with the self title string.
	 */
	private String selfUserTitle(FeedRequestFactory userData) {
		return userData != null ? userData.getName() : resources.getString(R.string.profile_title_user_self);
	}

	final boolean isOwnProfile() {
		return userId == sessionPreferences.getUserId();
	}

	/**
	 * The first call creates the adapter and sets it. Later calls re-attach it when the list has
	 * none, as with a freshly injected list after view recreation, then notify it so cleared or
	 * appended events appear.
	 */
	private void setupAdapter() {
		if (adapter == null) {
			adapter = new PerksListAdapter(new PerksDataSource(events), imageLoader, eventBus, FeedItemRenderer.INSTANCE);
			lvEvents.setAdapter(adapter);
		} else {
			if (lvEvents.getAdapter() == null) {
				lvEvents.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void setupMenu() {
		if (isOwnProfile()) {
			toolbarPresenter.addAction(lvEvents.getContext(), new ActionItem(R.drawable.button_settings_selector, "", new SettingsClickListener(this)));
		} else {
			standalonePresenter.setActionListener(profileListener);
		}
	}

	@OnItemClick(R.id.lv_data)
	public final void onActivityEventClicked(final View view, final int position) {
		// Clicks pass through clickGuard, keyed on the view id, before anything else.
		if (clickGuard.isClickAllowed(view.getId())) {
			// Positions include header rows, so the adapter index is position minus the header
			// count. Example: one header and five events gives valid positions 1 to 5 (indices 0
			// to 4); position 0 is the header and position 6 the footer, and both are ignored.
			if (position >= lvEvents.getHeaderViewsCount() && position - lvEvents.getHeaderViewsCount() < adapter.getCount()) {
				final ActivityEvent event = (ActivityEvent) adapter.getItemAt(position - lvEvents.getHeaderViewsCount());

				// The event stores its type as an ordinal, used as an index into
				// ActivityEventType.values().
				switch (ActivityEventType.values()[event.getTypeOrdinal()]) {
					case PLAN:
						final Plan plan = (Plan) event.getContent();
						analytics.trackPlanClicked(plan, AnalyticsSource.PROFILE);
						// Any plan except an active giveaway opens plan detail. Action code 4
						// selects PURCHASED and every other code selects JOINED.
						if (!plan.isGiveaway() || !plan.isActive()) {
							Bundle arguments = PlanDetailFragment.createPrescriberArguments(event.getTargetId(), userId, event.getActionCode() == 4 ? FeedAction.PURCHASED : FeedAction.JOINED, 0);
							navigator.navigate(Screen.OPEN_PLAN_DETAIL_FRAGMENT, arguments);
						} else {
							navigator.navigate(Screen.OPEN_GIVEAWAY_FRAGMENT, PlanDetailFragment.createArguments(plan.getId()));
						}
						break;
					case USER:
						navigator.navigate(Screen.OPEN_PROFILE_FRAGMENT, ProfileFragment.createArguments(event.getTargetId()));
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	public final void onResume() {
		// Re-registers because onPause unregistered, then reapplies title, menu and header state,
		// which may depend on the session user.
		eventBus.register(this);
		resumed = true;
		headerController.resume();
		updateTitle();
		setupMenu();
		updateHeaderVisibility();
	}

	@Override
	public final void onPause() {
		resumed = false;
		eventBus.unregister(this);
		headerController.pause();
	}

	@Override
	public void onEventMainThread(ActivityEventsResponse event) {
		// Responses for other users are dropped, and then loading and the refresh spinner are left
		// as they are.
		if (event.getUserId() == this.userId) {
			if (event.isSuccessful()) {
				// An empty page switches the footer's retry text to the no-plans text and shows
				// its content.
				if (event.getEvents().isEmpty()) {
					this.loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_no_plans_button_text));
					this.loadMorePresenter.setContentVisible(true);
				}
				// The page field still holds the requested page here. A first-page response clears
				// old events and re-adds the footer if an earlier last page removed it.
				if (page == 1) {
					this.events.clear();
					if (this.lvEvents.getFooterViewsCount() == 0) {
						this.lvEvents.addFooterView(this.footerView);
					}
				}
				// Example: requesting page 1 with nextPage 2 stores 2, and the next response, for
				// page 2, appends without clearing. When nextPage is -1 the footer is removed
				// below.
				this.page = event.getNextPage();
				for (ActivityEvent e : event.getEvents()) {
					// Events already in the list, by equals, are skipped, so overlapping pages add
					// no duplicates.
					if (!this.events.contains(e)) {
						this.events.add(e);
					}
				}
				if (this.page == -1) {
					lvEvents.removeFooterView(footerView);
				}
				this.setupAdapter();
			}
			// Runs for unsuccessful responses too, so a failed response still ends loading and the
			// spinner.
			this.loading = false;
			this.srlLayout.stopRefreshing();
		}
	}

	@Override
	public void onEventMainThread(ActivityEventsError event) {
		// Events and page are left unchanged, so a retry requests the same page again; the footer
		// content is shown so a retry can be offered.
		if (event.getUserId() == this.userId) {
			this.loading = false;
			this.srlLayout.stopRefreshing();
			this.loadMorePresenter.setContentVisible(true);
		}
	}

	@Override
	public final void requestEvents(int page) {
		// Set before executing, so hasMorePages is false while this request is in flight. The
		// parameter shadows the field, which changes only when a response arrives.
		this.loading = true;
		networkProvider.execute(requestFactory.create(RequestType.GET_ACTIVITY_EVENTS,
				RequestBuilder.create()
						.withParams(new String[]{Long.toString(this.userId), Integer.toString(page)})
						.build()));
	}

	@Override
	public void onEventMainThread(MenuClickEvent event) {
		// Uses ownProfile from readArguments, so menu clicks are ignored on other users' profiles.
		if (this.ownProfile) {
			switch (event.getItemId()) {
				case R.id.menu_settings:
					navigator.navigate(Screen.OPEN_SETTINGS_FRAGMENT, null);
					break;
				case R.id.menu_sign_out:
					// Sign-out order: drop sign-out preference keys; clear repositories with a
					// RepoCleaner, which needs the application's injection before
					// clearRepositories; clear the session; notify cacheManager; post a sticky
					// feed reset; open the landing screen.
					this.removalPreferences.removeKeys(KeyRemovalTypes.SIGN_OUT);
					RepoCleaner repoCleaner = new RepoCleaner();
					((FeverApplication) headerView.getContext().getApplicationContext()).inject(repoCleaner);
					repoCleaner.clearRepositories();
					sessionCleaner.clearSession();
					cacheManager.onSignOut();
					// Posted sticky, so a feed screen that registers later still receives the
					// reset.
					stickyBus.postSticky(new FeedResetEvent());
					navigator.navigate(Screen.OPEN_LANDING_FRAGMENT, null);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onEventMainThread(FollowEvent event) {
		// Not filtered by this profile's id: the event's user id is wrapped in a one-element list,
		// marked as not followed, and the button is set to false.
		List<Long> list = new ArrayList<>();
		list.add(event.getUserId());
		followController.setFollowing(false, list);
		userPresenter.setButtonStatus(false);
	}

	@Override
	public final void reloadEvents() {
		// Re-requests the current page, for example after an error left page unchanged.
		requestEvents(page);
	}

	@Override
	public void onEventMainThread(FollowStatusEvent event) {
		if (event.isSuccessful()) {
			// If an id appears in both lists, followed wins because it is checked first.
			if (event.getFollowedIds().contains(this.userId)) {
				userPresenter.setButtonStatus(true);
			} else if (event.getUnfollowedIds().contains(this.userId)) {
				userPresenter.setButtonStatus(false);
			}
		}
	}

	@Override
	public final void onStart() {
		// The header resumes only if the screen has not been paused since it last became visible.
		if (resumed) {
			headerController.resume();
		}
	}

	@Override
	public final void onStop() {
		headerController.pause();
	}

	@Override
	public final boolean hasMorePages() {
		// False while a request is in flight or after the last page (page -1).
		return !loading && page != -1;
	}

	@Override
	public final void loadIfEmpty() {
		// Needs the adapter built by onViewCreated; it requests only when the list has no events.
		if (adapter.isEmpty()) {
			requestEvents(page);
		}
	}

	@Override
	public final void scrollToTop() {
		// Position 0 is the header row, so this scrolls to the profile header.
		lvEvents.smoothScrollToPosition(0);
	}

	@Override
	public void onEventMainThread(UserLoadedEvent event) {
		// Events for other users or failed loads are ignored. Only the title text is refreshed
		// here; the toolbar config set by updateTitle stays.
		if (event.isSuccessful() && event.getUser().getId() == this.userId) {
			this.user = event.getUser();
			this.userPresenter.setUser(event.getUser(), new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners)));
			if (isOwnProfile()) {
				toolbarPresenter.setTitle(selfUserTitle(this.user));
			} else {
				standalonePresenter.setTitle(otherUserTitle(this.user));
			}
		}
	}


	@Override
	public NdefMessage createNdefMessage(NfcEvent nfcEvent) {
		// Returns null until the user has loaded, so no NFC message is offered. Otherwise the
		// record carries the user id as a decimal string.
		return user != null ? nfcMessageFactory.createMessage("u", Long.toString(user.getId())) : null;
	}
}
