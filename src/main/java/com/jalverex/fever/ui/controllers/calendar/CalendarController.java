/*
 * Runs a paginated list of plans for one mode, which is "today" by default. onViewCreated
 * registers with the event bus, binds views and sets up the adapter, footer spinner and empty
 * state, so it must run before the other callbacks. loadPage sends a GET_CALENDAR request, and the
 * responses come back through the onEventMainThread overloads. Those handlers append results to
 * the plans list that backs the adapter, update page and loading, and show or hide the footer. One
 * MfsCardData instance is inserted into that list as a card, then filled and removed by its own
 * events, and giveaway rows have their countdowns started and stopped as the screen is shown and
 * hidden.
 */
package com.jalverex.fever.ui.controllers.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.jalverex.fever.R;
import com.listing.base.adapters.PerksListAdapter;
import com.listing.base.builders.RendererFactory;
import com.listing.base.collections.PerksDataSource;
import com.listing.base.items.ListItem;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsSource;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.SessionManager;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.events.errors.MfsCardErrorEvent;
import com.jalverex.fever.core.networking.events.errors.RequestErrorEvent;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.responses.MfsCardDataEvent;
import com.jalverex.fever.core.networking.responses.plans.PlansResponseEvent;
import com.jalverex.fever.datamodel.mfs.MfsCardData;
import com.jalverex.fever.datamodel.plans.GiveawayItem;
import com.jalverex.fever.datamodel.plans.Plan;
import com.jalverex.fever.datamodel.repositories.PlanRepository;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.screens.FeedScreen;
import com.jalverex.fever.ui.events.CardAction;
import com.jalverex.fever.ui.events.CardEvent;
import com.jalverex.fever.ui.components.ScrollAwareListView;
import com.jalverex.fever.ui.controllers.common.Controller;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.MfsFragment;
import com.jalverex.fever.ui.fragments.MfsMode;
import com.jalverex.fever.ui.fragments.PlanDetailFragment;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.renderers.GiveawayRenderer;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.TimeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CalendarController implements FeedScreen, Controller, FragmentCallbacks, LoadMoreListener
{

    @InjectView(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;

    @InjectView(R.id.v_empty_view)
    View emptyView;

    @InjectView(R.id.lv_data)
    ScrollAwareListView lvPlans;

    View rootView;

    Context context;

    View footerView;

    PerksListAdapter adapter;

    /**
     * The next page to request. The value 1 means the first page, and a response for it clears the
     * list; -1 means no more pages, and the footer is removed.
     */
    int page = 1;

    /**
     * Sent with each calendar request; responses whose mode differs are not added to the list.
     */
    String mode = "today";

    /**
     * Shared with the adapter's data source, so it is changed in place and published with
     * notifyDataSetChanged rather than replaced.
     */
    List<ListItem> plans = new ArrayList<ListItem>();

    /**
     * Set by loadPage and cleared by responses and errors, so canLoadMore refuses a second request
     * while one is pending.
     */
    boolean loading = false;

    final PlanRepository plansRepository;

    final RendererFactory requestFactoryHelper;

    final ABTestTrunk abTest;

    final ClickFilter clickValidator;

    final TimeProvider timeProvider;

    final FLog errorReporter;

    final BusController eventBus;

    final DataExecutor requestDispatcher;

    final RequestFactory requestFactory;

    final AnimationUtils animator;

    final Resources resources;

    final AnalyticsTracker analytics;

    final FeverFragmentManager navigator;

    final FontProvider navigationHelper;

    final DotsIndicatorFactory refreshHelper;

    final SessionManager calendarSettings;

    final UserPreferences preferences;

    LoadMorePresenter loadMorePresenter;

    EmptyViewPresenter emptyViewPresenter;

    /**
     * The single card object inserted into, searched in and removed from plans; its fields are
     * filled when MfsCardDataEvent arrives.
     */
    MfsCardData loadMorePlaceholder;

    public CalendarController(
            final PlanRepository plansRepository,
            final RendererFactory requestFactoryHelper,
            final ABTestTrunk abTest,
            final ClickFilter clickValidator,
            final TimeProvider timeProvider,
            final FLog errorReporter,
            final BusController eventBus,
            final DataExecutor requestDispatcher,
            final RequestFactory requestFactory,
            final AnimationUtils animationUtils,
            final Resources resources,
            final AnalyticsTracker analyticsTracker,
            final FeverFragmentManager navigator,
            final FontProvider fontProvider,
            final DotsIndicatorFactory refreshViewHelper,
            final SessionManager mfsFeverList,
            final UserPreferences userSession,
            final LoadMorePresenter loadMorePresenter,
            final EmptyViewPresenter emptyViewPresenter)
    {
        this.plansRepository = plansRepository;
        this.requestFactoryHelper = requestFactoryHelper;
        this.abTest = abTest;
        this.clickValidator = clickValidator;
        this.timeProvider = timeProvider;
        this.errorReporter = errorReporter;
        this.eventBus = eventBus;
        this.requestDispatcher = requestDispatcher;
        this.requestFactory = requestFactory;
        this.animator = animationUtils;
        this.resources = resources;
        this.analytics = analyticsTracker;
        this.navigator = navigator;
        this.navigationHelper = fontProvider;
        this.refreshHelper = refreshViewHelper;
        this.calendarSettings = mfsFeverList;
        this.preferences = userSession;
        this.loadMorePresenter = loadMorePresenter;
        this.emptyViewPresenter = emptyViewPresenter;
        this.loadMorePlaceholder = new MfsCardData();
    }

    @Override
    public final void onViewCreated(final Context activityContext, final View root)
    {
        this.context = activityContext;
        // The bus is registered before views are bound, and onDestroy unregisters it.
        this.eventBus.register(this);
        ButterKnife.inject(this, root);

        // The footer is inflated only once and is reused if the view is created again for this
        // controller.
        if (this.footerView == null)
        {
            this.footerView = LayoutInflater.from(this.context).inflate(R.layout.component_load_more_spinner, null);
        }

        this.rootView = root;

        // Set up listview empty and footer views
        this.lvPlans.setEmptyView(this.emptyView);

        // The footer is added before refreshAdapter sets the adapter, because ListView on older
        // platform versions only accepts footers before an adapter is set.
        this.lvPlans.addFooterView(this.footerView);

        this.lvPlans.setDividerHeight(this.resources.getDimensionPixelSize(R.dimen.default_layout_margin));

        //Init presenters
        this.emptyViewPresenter.bindViews(this.emptyView);
        this.emptyViewPresenter.showEmptyState(
                this.resources.getString(R.string.empty_view_no_plans_title_text),
                this.resources.getString(R.string.empty_view_no_plans_message_text),
                this.resources.getString(R.string.empty_view_no_plans_button_text));

        // Init footer layout
        this.footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.resources.getDimensionPixelSize(R.dimen.button_height)));
        this.loadMorePresenter.bindViews(this.footerView);
        this.loadMorePresenter.setRetryText(this.resources.getString(R.string.empty_view_generic_button_text));

        this.refreshAdapter();

        // If an earlier response already exhausted the pages, the footer is removed again right
        // away.
        if (this.page == -1)
        {
            this.lvPlans.removeFooterView(this.footerView);
        }

        // Put a detector on scroll event
        this.lvPlans.setOnScrollListener(new ScrollListener(this, 2, this.calendarSettings));

        this.lvPlans.setRecyclerListener(new AttendeesTagClickListener(this));

        this.emptyViewPresenter.setOnButtonClickListener(new LlAttendeesClickListener(this));


        this.refreshHelper.styleRefreshLayout(this.srlLayout);
        this.srlLayout.setOnRefreshListener(new CalendarRefreshListener(this));

        // The card data is requested only when the card is enabled for the current mode, and it is
        // keyed by the user id.
        if (this.calendarSettings.isMfsCardEnabled(this.mode))
        {
            this.requestDispatcher.execute(this.requestFactory.create(
                    RequestType.GET_MFS_CARD_DATA,
                    RequestBuilder.newBuilder().params(Long.toString(this.preferences.getUserId())).build()));
        }


    }

    @Override
    public final void onStart()
    {

    }

    @Override
    public final void onResume()
    {

    }

    @Override
    public final void onPause()
    {

    }

    @Override
    public final void onDestroy()
    {
        this.eventBus.unregister(this);
        this.stopGiveawayCountdowns();
    }

    /**
     * Giveaway plans are wrapped in GiveawayItem and other plans are added as they are. The card
     * is then inserted once, at the configured position, provided the list already holds at least
     * that many items. With position 3, five plans put the card at index 3; two plans skip it
     * until a later page grows the list.
     */
    private void appendPlans(final Collection<Plan> newPlans)
    {

        for (final Plan plan : newPlans)
        {
            if (plan.isGiveaway())
            {
                this.plans.add(new GiveawayItem(plan));
            }
            else
            {
                this.plans.add(plan);
            }
        }

        if (this.calendarSettings.isMfsCardEnabled(this.mode) && !this.plans.contains(this.loadMorePlaceholder))
        {
            final int index = this.calendarSettings.getMfsCardPosition();
            if (this.plans.size() >= index)
            {
                this.plans.add(index, this.loadMorePlaceholder);
            }
        }
    }

    /* Load More Listener methods */
    @Override
    public final void loadPage(final int targetPage)
    {

        // The flag is set before dispatch; page is not advanced here, since a successful response
        // sets it.
        this.loading = true;
        try
        {
            this.requestDispatcher.execute(this.requestFactory.create(RequestType.GET_CALENDAR, RequestBuilder.newBuilder().params(mode, Integer.toString(targetPage)).build()));
        }
        catch (final NullPointerException e)
        {
            this.loading = false;
            // When dispatch fails with a null pointer, the collaborators' string values are
            // attached to the report and the exception is logged instead of thrown.
            this.errorReporter.addExtra(new Pair<String, String>("RequestFactory", String.valueOf(this.requestFactory)));
            this.errorReporter.addExtra(new Pair<String, String>("Mode", String.valueOf(this.mode)));
            this.errorReporter.addExtra(new Pair<String, String>("TimeProvider", String.valueOf(this.timeProvider)));
            this.errorReporter.addExtra(new Pair<String, String>("PlansRepository", String.valueOf(this.plansRepository)));
            this.errorReporter.logException("Calendar", e.getMessage(), e);
        }
    }

    @Override
    public final void loadCurrentPage()
    {
        this.loadPage(this.page);
    }

    @Override
    public final boolean canLoadMore()
    {
        // Loading is refused while a request is pending or once page is -1.
        final boolean canLoadMore = !this.loading && this.page != -1;

        if (!canLoadMore)
        {
            this.srlLayout.a();
        }

        return canLoadMore;
    }

    /**
     * The adapter is created only once, over plans. Later calls reattach it if the list has lost
     * it, and then notify it of changes.
     */
    private void refreshAdapter()
    {
        if (this.adapter == null)
        {
            this.adapter = new PerksListAdapter(new PerksDataSource(this.plans), this.requestFactoryHelper, this.eventBus, FeedItemRenderer.DEFAULT);
            this.lvPlans.setAdapter(this.adapter);
        }
        else
        {
            if (this.lvPlans.getAdapter() == null)
            {
                this.lvPlans.setAdapter(this.adapter);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    // Async Callbacks
    @Override
    public void onEventMainThread(final PlansResponseEvent event)
    {

        // Check if we got the requested data
        if (event.isSuccessful() && this.mode.equals(event.getMode()))
        {

            // An empty result shows the no-plans empty state and makes the load-more content
            // visible with the no-plans retry text; the list still goes through the steps below.
            if (event.getPlans().isEmpty())
            {
                this.emptyViewPresenter.setContentVisible(true);
                this.emptyViewPresenter.showEmptyState(
                        this.resources.getString(R.string.empty_view_no_plans_title_text),
                        this.resources.getString(R.string.empty_view_no_plans_message_text),
                        this.resources.getString(R.string.empty_view_no_plans_button_text));
                this.loadMorePresenter.setContentVisible(true);
                this.loadMorePresenter.setRetryText(this.resources.getString(R.string.empty_view_no_plans_button_text));
            }

            // A first-page response replaces the list, which covers pull-to-refresh and reset, and
            // restores a footer that was removed earlier.
            if (this.page == 1)
            {
                this.plans.clear();

                if (this.lvPlans.getFooterViewsCount() == 0)
                {
                    this.lvPlans.addFooterView(this.footerView);
                }
            }

            if (this.abTest.isPlanLimitEnabled())
            {
                final List<Plan> plansList = event.getPlans();
                // With the plan limit on, the list is cut to the limit and paging stops; for a
                // limit of 10, a 25-plan response keeps 10 plans and page becomes -1.
                final List<Plan> subPlansList = plansList.size() > this.abTest.getPlanLimit() ? plansList.subList(0, this.abTest.getPlanLimit()) : plansList;
                this.appendPlans(subPlansList);

                this.page = -1;
            }
            else
            {
                this.appendPlans(event.getPlans());
                // The response supplies the next page number, and a value of -1 ends paging.
                this.page = event.getNextPage();
            }

            // The footer is removed only when one is present, so repeated last-page responses do
            // nothing.
            if (this.page == -1 && this.lvPlans.getFooterViewsCount() > 0)
            {
                this.lvPlans.removeFooterView(this.footerView);
            }

            this.loading = false;

            this.refreshAdapter();
        }

        // The refresh indicator is stopped for every response, whether it matched the current mode
        // or not; the loading flag is cleared for every response of this mode, failed ones too.
        if (this.mode.equals(event.getMode()))
        {
            this.loading = false;
        }
        this.srlLayout.a();

    }

    /**
     * Every request error clears loading whatever its mode, and shows the generic empty state with
     * retry.
     */
    @Override
    public void onEventMainThread(final RequestErrorEvent error)
    {
        this.loading = false;
        this.emptyViewPresenter.showEmptyState(
                this.resources.getString(R.string.empty_view_generic_title_text),
                this.resources.getString(R.string.empty_view_generic_message_text),
                this.resources.getString(R.string.empty_view_generic_button_text));
        this.emptyViewPresenter.setContentVisible(true);
        this.loadMorePresenter.setContentVisible(true);
        this.srlLayout.a();
    }

    @Override
    public final void scrollToTop()
    {
        // lvPlans is null until onViewCreated binds it.
        if (this.lvPlans != null)
        {
            this.lvPlans.smoothScrollToPositionFromTop(0, 0);
        }
    }

    @Override
    public final void setMode(final String listMode)
    {
        // Only the mode changes; plans and page are kept until reset() clears them.
        this.mode = listMode;
    }

    @Override
    public final void reset()
    {
        if (this.plans != null)
        {
            this.plans.clear();
        }
        if (this.adapter != null)
        {
            this.adapter.notifyDataSetChanged();
        }
        if (this.emptyViewPresenter != null)
        {
            this.emptyViewPresenter.setContentVisible(false);
        }
        if (this.loadMorePresenter != null)
        {
            this.loadMorePresenter.setContentVisible(false);
        }
        // With page back at 1, the next loadCurrentPage or onSelected fetches the first page, and
        // its response clears the list again.
        this.page = 1;
    }

    @OnItemClick(R.id.lv_data)
    public final void onPlanClicked(final View view, final int position)
    {
        final int id = view.getId();
        // Thanks to short-circuiting, the click filter is consulted only when the adapter has
        // items.
        final boolean hasPlans = this.adapter.getCount() > 0 && this.clickValidator.isClickAllowed(id);
        // Header and footer rows are rejected; with no headers and 5 items, positions 0 to 4 pass
        // and the footer at 5 fails.
        final boolean validPosition = position >= this.lvPlans.getHeaderViewsCount() && position < this.adapter.getCount() + this.lvPlans.getHeaderViewsCount();
        if (hasPlans && validPosition)
        {

            final ListItem item = this.adapter.getListItem(position);
            final Plan plan;

            if (item instanceof GiveawayItem)
            {
                plan = ((GiveawayItem) item).getPlan();
            }
            else if (item instanceof MfsCardData)
            {
                // Tapping the card row opens nothing.
                return;
            }
            else
            {
                plan = (Plan) item;
            }

            //Tracking
            this.analytics.trackPlanOpened(plan, AnalyticsSource.CALENDAR.toString() + "_" + this.mode);

            // Launch fragment holding the plan view
            if (plan.isGiveaway() && plan.isGiveawayActive())
            {
                // Only a giveaway that is active opens the giveaway screen; an inactive giveaway
                // opens the normal plan detail.
                this.navigator.navigate(Screen.OPEN_GIVEAWAY_FRAGMENT, PlanDetailFragment.createArguments(plan.getId().longValue()));
            }
            else
            {
                this.navigator.navigate(Screen.OPEN_PLAN_DETAIL_FRAGMENT, PlanDetailFragment.createArguments(plan.getId().longValue()));
            }
        }
    }

    @Override
    public final void onShown()
    {
        // Pages are fetched only when the list is empty and more remain; a page of -1 fails the
        // page > 0 test.
        if (this.adapter.getCount() == 0 && this.page > 0)
        {
            this.loadPage(this.page);
        }
        this.startGiveawayCountdowns();
    }

    @Override
    public final void onSelected()
    {
        // Loads only when nothing has been fetched since the last reset and no request is pending.
        if (this.page == 1 && !this.loading)
        {
            this.loadCurrentPage();
        }
        this.startGiveawayCountdowns();
    }

    private void startGiveawayCountdowns()
    {
        for (int i = 0; i < this.lvPlans.getChildCount(); i++)
        {
            // Only rows currently attached as children are covered; rows that scroll into view
            // later are not started here.
            if (this.lvPlans.getChildAt(i).getTag() instanceof GiveawayRenderer)
            {
                ((GiveawayRenderer) this.lvPlans.getChildAt(i).getTag()).startCountdown();
            }
        }
    }

    @Override
    public final void onHidden()
    {
        this.stopGiveawayCountdowns();
    }

    /**
     * This runs from onDestroy and onHidden, stopping the countdowns of the visible giveaway rows.
     */
    private void stopGiveawayCountdowns()
    {
        for (int i = 0; i < this.lvPlans.getChildCount(); i++)
        {
            if (this.lvPlans.getChildAt(i).getTag() instanceof GiveawayRenderer)
            {
                ((GiveawayRenderer) this.lvPlans.getChildAt(i).getTag()).stopCountdown();
            }
        }
    }

    /**
     * Handled only when the card's configured mode is this controller's mode.
     */
    @Override
    public void onEventMainThread(final CardEvent event)
    {
        if (this.calendarSettings.getMfsCardMode().equals(this.mode))
        {
            final View view;
            // Converts the adapter position into a child index among the visible rows. The bounds
            // check below uses that child index.
            final int position = event.getPosition() - (this.lvPlans.getFirstVisiblePosition() - this.lvPlans.getHeaderViewsCount());
            if (position < 0 || position >= this.lvPlans.getChildCount())
            {
                view = null;
            }
            else
            {
                view = this.lvPlans.getChildAt(position);
            }

            if (view != null)
            {
                // A visible row is animated out, and the listener receives the view and the event.
                this.animator.animateOut(view, new AttendeeClickListener(this, view, event));
            }
            else
            {
                // When the row is off screen, the card is removed without animation, and an INVITE
                // action still opens the MFS screen in calendar mode.
                this.removeLoadMorePlaceholder();
                if (CardAction.INVITE.equals(event.getAction()))
                {
                    this.navigator.navigate(Screen.OPEN_MFS_FRAGMENT,
                            MfsFragment.withMode(new Bundle(), MfsMode.CALENDAR));
                }
            }
        }
    }

    /**
     * ArrayList.remove removes the first matching element, and does nothing when the card is not
     * in the list.
     */
    final void removeLoadMorePlaceholder()
    {
        this.plans.remove(this.loadMorePlaceholder);
        this.adapter.notifyDataSetChanged();
    }


    /**
     * The card instance already in plans is filled in place, so notifying the adapter redraws it.
     */
    public void onEventMainThread(final MfsCardDataEvent event)
    {
        if (this.calendarSettings.getMfsCardMode().equals(this.mode))
        {
            this.loadMorePlaceholder.setHeader(event.getCardData().getTitle());
            this.loadMorePlaceholder.setUserInfo(event.getUser().getName());
            this.loadMorePlaceholder.setDescription(event.getCardData().getSubtitle());
            this.loadMorePlaceholder.setImage(event.getCardData().getImage().getUrl());
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * When card data fails to load, the card is removed so no empty card stays in the list.
     */
    public void onEventMainThread(final MfsCardErrorEvent event)
    {
        if (this.calendarSettings.getMfsCardMode().equals(this.mode))
        {
            this.removeLoadMorePlaceholder();
        }

    }

}
