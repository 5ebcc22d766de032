/*
 * Runs the profile notifications screen. It binds the list, empty view and refresh layout, asks
 * for pages of user notifications through the request factory and dispatcher, and gets the results
 * or errors back as bus events on the main thread. Each successful response adds new ActivityItem
 * entries to the notifications list that the FeedAdapter shows, and sets page to the next page
 * number, or to -1 when none remain. canLoadMore gates further paging on the loading flag and on
 * page. onViewCreated must run first; onPause and onResume unregister and re-register with the
 * bus, and onDestroy unregisters.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.feed.core.data.PerksDataSource;
import com.feed.core.images.ImageLoader;
import com.feed.core.items.NotificationItem;
import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.events.ClearNotificationsEvent;
import com.jalverex.fever.core.events.NavigationEvent;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.errors.events.RequestErrorEvent;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.responses.NotificationsResponse;
import com.jalverex.fever.datamodel.activity.ActivityEntityType;
import com.jalverex.fever.datamodel.activity.ActivityEvent;
import com.jalverex.fever.datamodel.activity.ActivityItem;
import com.jalverex.fever.datamodel.plans.FeedAction;
import com.jalverex.fever.datamodel.plans.Plan;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.adapters.FeedAdapter;
import com.jalverex.fever.ui.adapters.renderers.DefaultItemRenderer;
import com.jalverex.fever.ui.adapters.renderers.ItemRenderer;
import com.jalverex.fever.ui.controllers.base.NotificationsControllerInterface;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.PlanDetailFragment;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static com.jalverex.fever.core.networking.delegates.RequestBuilder.newBuilder;
import static com.jalverex.fever.core.networking.delegates.RequestType.GET_USER_NOTIFICATIONS;
import static com.jalverex.fever.datamodel.activity.ActivityEntityType.PLAN;
import static com.jalverex.fever.ui.NavigationDestination.OPEN_PLAN_DETAIL_FRAGMENT;
import static com.jalverex.fever.ui.renderers.modes.RenderMode.DEFAULT;

public class NotificationsController implements NotificationsControllerInterface, FragmentCallbacks, LoadMoreListener {
    @InjectView(R.id.lv_data)
    StickyListHeadersListView slhlvNotifications;
    @InjectView(R.id.v_empty_view) View emptyView;
    @InjectView(R.id.srl_layout) SwipeRefreshLayout srlLayout;
    FeedAdapter adapter;
    ItemRenderer renderer;
    View loadMoreView;
    /**
     * Created once in onViewCreated and kept when the view is created again; it is cleared only
     * when a first-page response arrives, so later pages add to it.
     */
    List<NotificationItem> notifications;
    /**
     * page holds the next page to request: reset to 1 on create and on refresh, and set to -1 by a
     * response once no pages remain. remaining counts how many incoming items are still built as
     * flagged ActivityItems.
     */
    int page = 1, remaining = 0;
    /**
     * Milliseconds read from preferences when page 1 is requested and reused for later pages, so
     * every page of one load carries the same time parameter.
     */
    long lastUpdateTime;
    /**
     * True from loadPage until a response or error handler runs; canLoadMore refuses to page while
     * it is set.
     */
    boolean loading;
    final DotsIndicatorFactory dotsIndicatorFactory;
    final CenteredActionBarPresenterInterface actionBarPresenter;
    final AnimationUtils animationUtils;
    final FontProvider timeHelper;
    final ScreenModeController modeProvider;
    final Resources resources;
    final ClickFilter utilsHelper;
    final UserPreferences preferences;
    final RequestFactory requestFactory;
    final DataExecutor requestDispatcher;
    final BusController eventBus;
    final ToolbarController screenController;
    LoadMorePresenter loadMorePresenter;
    EmptyViewPresenter emptyViewPresenter;
    ImageLoader imageLoader;
    final ClickListener sectionListener;

    public NotificationsController(DotsIndicatorFactory dotsIndicatorFactory, CenteredActionBarPresenterInterface actionBarPresenter, AnimationUtils animationUtils, FontProvider timeHelper, ScreenModeController modeProvider,
                                   Resources resources, ClickFilter utilsHelper, UserPreferences preferences, RequestFactory requestFactory, DataExecutor requestDispatcher, BusController eventBus, ToolbarController screenController,
                                   LoadMorePresenter loadMorePresenter, EmptyViewPresenter emptyViewPresenter, ImageLoader imageLoader, ClickListener sectionListener) {
        this.dotsIndicatorFactory = dotsIndicatorFactory;
        this.actionBarPresenter = actionBarPresenter;
        this.animationUtils = animationUtils;
        this.timeHelper = timeHelper;
        this.modeProvider = modeProvider;
        this.resources = resources;
        this.utilsHelper = utilsHelper;
        this.preferences = preferences;
        this.requestFactory = requestFactory;
        this.requestDispatcher = requestDispatcher;
        this.eventBus = eventBus;
        this.screenController = screenController;
        this.loadMorePresenter = loadMorePresenter;
        this.emptyViewPresenter = emptyViewPresenter;
        this.imageLoader = imageLoader;
        this.sectionListener = sectionListener;
    }

    @Override
    public final void onViewCreated(View view) {
        // Kept when the view is recreated, so items already loaded survive; it must exist before
        // updateAdapter builds the adapter around it.
        if (notifications == null) {
            notifications = new ArrayList<NotificationItem>();
        }
        // Registering before loadPage lets the two onEventMainThread handlers receive the response
        // or error for the first request.
        eventBus.register(this);
        trackScreen();
        setupToolbar();
        // Fills the annotated view fields; every use of slhlvNotifications, emptyView and
        // srlLayout below depends on this running first.
        ButterKnife.inject(this, view);
        loadMoreView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_load_more_spinner, null);
        slhlvNotifications.d(emptyView);
        emptyViewPresenter.bindViews(emptyView);
        // Generic texts for now; a successful empty response replaces them with the
        // no-notifications texts.
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text), resources.getString(R.string.empty_view_generic_message_text), resources.getString(R.string.empty_view_generic_button_text));
        loadMorePresenter.bindViews(loadMoreView);
        loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
        slhlvNotifications.b(loadMoreView);
        updateAdapter();
        registerHeaderListener();
        emptyViewPresenter.setButtonListener(new LlAttendeesClickListener(this));
        slhlvNotifications.a(new AttendeeClickListener(this));
        slhlvNotifications.a(new ScrollListener(this, 2));
        dotsIndicatorFactory.setupRefreshLayout(srlLayout);
        srlLayout.a(new AttendeesTagClickListener(this));
        // Resetting page makes a recreated view start from the first page, whose response also
        // clears the list.
        page = 1;
        loadPage(page);
    }

    @Override
    public final void onDestroy() {
        eventBus.unregister(this);
    }

    @Override
    public final void trackScreen() {
        screenController.setNavigationMode(1);
    }

    @Override
    public final void setupToolbar() {
        actionBarPresenter.setMode(modeProvider.getMode(ScreenMode.STANDALONE_MODE));
        actionBarPresenter.setDisplayOptions(8);
        actionBarPresenter.setTitle(resources.getString(R.string.profile_section_notifications_title));
    }

    final void onNotificationClicked(ActivityEvent event) {
        // Type 0 opens the sender's user screen, and type 2 on a plan entity opens the plan
        // detail; any other type does nothing. The entity type ordinal indexes
        // ActivityEntityType.values(), so it must be a valid ordinal.
        if (event.getType() == 0) {
            eventBus.post(NavigationEvent.forUser(event.getUser().getId().longValue()));
        } else if (event.getType() == 2 && PLAN.equals(ActivityEntityType.values()[event.getEntityTypeOrdinal()])) {
            // The cast relies on the PLAN check in the condition above.
            Plan plan = (Plan) event.getEntity();
            // A free plan counts as joined, a paid one as purchased
            eventBus.post(new NavigationEvent(OPEN_PLAN_DETAIL_FRAGMENT,
                    PlanDetailFragment.createPrescriberArguments(plan.getId().longValue(), event.getUser().getId().longValue(),
                            plan.getPrice() == 0.0d ? FeedAction.JOINED : FeedAction.PURCHASED, 1)));
        }
    }

    @Override
    public final void registerHeaderListener() {
        actionBarPresenter.setHeaderListener(sectionListener);
    }

    @Override
    public final void loadPage(int pageNumber) {
        // Set before dispatching so that canLoadMore rejects further paging until a handler clears
        // it.
        loading = true;
        // Only the first page rereads the time; preferences.markUpdated is called when a page-1
        // response succeeds.
        if (pageNumber == 1) {
            lastUpdateTime = preferences.getLastUpdateTime();
        }
        // page number, page size and the last update time in seconds
        String[] params = new String[]{Integer.toString(pageNumber), Integer.toString(40), Long.toString(lastUpdateTime / 1000)};
        requestDispatcher.execute(requestFactory.create(GET_USER_NOTIFICATIONS, newBuilder().withParams(params).build()));
    }

    /**
     * A refresh always reloads from page 1.
     */
    @Override
    public final void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public final boolean canLoadMore() {
        // page is -1 once the server reports no next page, so both a request in flight and the end
        // of the list stop paging.
        boolean canLoadMore = !loading && page != -1;
        if (!canLoadMore) {
            srlLayout.a();
        }
        return canLoadMore;
    }

    @Override
    public void onEventMainThread(NotificationsResponse event) {
        // A failed response skips every list change but still reaches the lines below that clear
        // loading.
        if (event.isSuccess()) {
            // Any empty successful page, first or later, switches to the no-notifications texts
            // and shows the empty view.
            if (event.getNotifications().isEmpty()) {
                emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_no_notifications_title_text), resources.getString(R.string.empty_view_no_notifications_message_text), resources.getString(R.string.empty_view_no_plans_button_text));
                emptyViewPresenter.setVisible(true);
            }
            // A first-page response resets the list and the remaining count, which covers both the
            // initial load and a refresh.
            if (page == 1) {
                eventBus.postSticky(new ClearNotificationsEvent());
                remaining = event.getRemaining();
                preferences.markUpdated();
                notifications.clear();
            }
            // The first "remaining" items received are flagged
            for (ActivityEvent notification : event.getNotifications()) {
                // With remaining at 3 and five items, the first three are built with true and the
                // last two with false, as remaining goes 3, 2, 1, 0, 0.
                ActivityItem item = new ActivityItem(notification, remaining > 0);
                remaining = Math.max(remaining - 1, 0);
                // Skips items already present by equals, so pages that overlap add no duplicates.
                if (!notifications.contains(item)) {
                    notifications.add(item);
                }
            }
            // A next page of -1 marks the last page, after which canLoadMore returns false.
            page = event.getNextPage();
            if (page == -1) {
                slhlvNotifications.c(loadMoreView);
            }
            updateAdapter();
        }
        // Cleared on success and failure alike so that paging can go on.
        loading = false;
        srlLayout.a();
    }

    @Override
    public void onEventMainThread(RequestErrorEvent event) {
        // Clearing loading lets a later canLoadMore or refresh try again; items already loaded
        // stay in the list.
        loading = false;
        emptyViewPresenter.setVisible(true);
        loadMorePresenter.setContentVisible(true);
        slhlvNotifications.c(loadMoreView);
        srlLayout.a();
    }

    private void updateAdapter() {
        // The first call builds the renderer and the adapter over the notifications list; later
        // calls reuse that adapter and notify it that the list changed.
        if (adapter == null) {
            renderer = new DefaultItemRenderer();
            adapter = new FeedAdapter(new PerksDataSource(notifications), imageLoader, eventBus, renderer, DEFAULT);
            slhlvNotifications.a(adapter);
        } else {
            if (slhlvNotifications.a() == null) {
                slhlvNotifications.a(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        // Restores the toolbar and header listener and registers with the bus again, pairing with
        // the unregister in onPause.
        setupToolbar();
        registerHeaderListener();
        eventBus.register(this);
    }

    @Override
    public final void onPause() {
        // While unregistered, bus events such as the response to an earlier request are not
        // delivered to this controller's handlers.
        eventBus.unregister(this);
    }
}
