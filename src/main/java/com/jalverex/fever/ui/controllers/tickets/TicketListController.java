/*
 * Controls a paged list of the user's tickets. onViewCreated registers for bus events, sets up the
 * action bar, empty state, load-more footer, adapter and pull-to-refresh, then requests a page.
 * Each page goes out through dataExecutor as a GET_USER_TICKETS request and comes back on the main
 * thread as a TicketsResponse or TicketsErrorEvent; both clear the loading flag. A successful
 * response merges into the tickets list, with page 1 replacing it, then the list is deduplicated
 * and sorted. The list is shown through a TicketsAdapter filtered by a TicketTimeFilter. page
 * holds the next page to request, and -1 ends paging.
 */
package com.jalverex.fever.ui.controllers.tickets;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f.a.d.c_2;
import com.jalverex.fever.R;
import com.jalverex.fever.core.common.TimeComparator;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.requests.events.TicketsErrorEvent;
import com.jalverex.fever.core.networking.responses.events.TicketsResponse;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.tickets.Ticket;
import com.jalverex.fever.ui.adapters.TicketsAdapter;
import com.jalverex.fever.ui.adapters.filters.TicketTimeFilter;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarPresenterInterface;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.TimeProvider;
import com.jalverex.fever.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketListController implements AttendeeClickListener {

    @InjectView(R.id.lv_data)
    StickyListHeadersListView lvTickets;
    @InjectView(R.id.v_empty_view)
    View emptyView;
    @InjectView(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    /**
     * Created by the first bindAdapter call and null before it, hence the null check in
     * reloadFirstPage.
     */
    TicketTimeFilter ticketTimeFilter;
    /**
     * Next page to request; set from each successful response's getNextPage, where -1 makes
     * canLoadMore false and takes the footer out.
     */
    int page = 1;
    private boolean visible;
    /**
     * Lets onStart skip registering when onViewCreated has already registered and no onStop has
     * run since.
     */
    private boolean registered;
    private TicketsAdapter adapter;
    private View loadMoreView;
    private boolean loading;

    final BusController eventBus;
    final ViewUtils viewUtils;
    final MenuControllerInterface menuController;
    final NormalActionBarPresenterInterface actionBarPresenter;
    final ActionBarControllerInterface actionBarController;
    final Resources resources;
    final EmptyViewPresenter emptyViewPresenter;
    final LoadMorePresenter loadMorePresenter;
    final DataExecutor dataExecutor;
    final RequestFactory requestFactory;
    final TimeProvider timeProvider;
    final com.f.a.b.a_2 builder;
    final FeverFragmentManager fragmentManager;
    /**
     * Created once in the constructor and only mutated after that; the adapter is built over this
     * list.
     */
    final List<c_2> tickets;

    // Restarts paging from the first page and moves the ticket time filter to the current time.
    void reloadFirstPage() {
        page = 1;
        loadTickets(page);
        if (ticketTimeFilter != null) {
            ticketTimeFilter.setReferenceTime(timeProvider.now());
        }
    }

    @Inject
    public TicketListController(BusController eventBus, ViewUtils viewUtils,
                                MenuControllerInterface menuController,
                                NormalActionBarPresenterInterface actionBarPresenter,
                                ActionBarControllerInterface actionBarController, Resources resources,
                                EmptyViewPresenter emptyViewPresenter,
                                LoadMorePresenter loadMorePresenter, DataExecutor dataExecutor,
                                RequestFactory requestFactory, TimeProvider timeProvider,
                                com.f.a.b.a_2 builder, FeverFragmentManager fragmentManager) {
        this.eventBus = eventBus;
        this.viewUtils = viewUtils;
        this.menuController = menuController;
        this.actionBarPresenter = actionBarPresenter;
        this.actionBarController = actionBarController;
        this.resources = resources;
        this.emptyViewPresenter = emptyViewPresenter;
        this.loadMorePresenter = loadMorePresenter;
        this.dataExecutor = dataExecutor;
        this.requestFactory = requestFactory;
        this.timeProvider = timeProvider;
        this.builder = builder;
        this.fragmentManager = fragmentManager;

        tickets = new ArrayList<c_2>();
    }

    @Override
    public final void onViewCreated(View view) {
        eventBus.register(this);
        registered = true;
        hideMenu();
        updateActionBar();
        ButterKnife.inject(this, view);
        loadMoreView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.component_load_more_spinner, null);
        lvTickets.d(emptyView);
        lvTickets.b(loadMoreView);
        emptyViewPresenter.bindViews(emptyView);
        emptyViewPresenter.showEmptyState(
                resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
                resources.getString(R.string.empty_view_nothing_to_do_here_message_text),
                resources.getString(R.string.empty_view_no_plans_button_text)
        );
        loadMoreView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.button_height)));
        loadMorePresenter.bindViews(loadMoreView);
        loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
        // With the list still empty, this first call creates the filter and the adapter.
        bindAdapter();
        lvTickets.a(new AttendeesTagClickListener(this));
        viewUtils.create(srlLayout);
        srlLayout.a(new TicketsRefreshListener(this));
        // Uses the current page value, which is 1 for a new controller but keeps its last value if
        // the view is created again.
        loadTickets(page);
    }

    @Override
    public final void onStart() {
        // Registers again only after a stop. onViewCreated has already done
        // the first registration.
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    @Override
    public final void onStop() {
        // Clearing the flag makes the next onStart register again.
        eventBus.unregister(this);
        registered = false;
    }

    @Override
    public final void onPause() {
        // Cleared when the screen leaves the foreground.
        visible = Boolean.FALSE;
    }

    @Override
    public final void onResume() {
        visible = Boolean.TRUE;
        updateActionBar();
        hideMenu();
    }

    @Override
    public final void hideMenu() {
        menuController.setMenuState(0);
    }

    @Override
    public final void updateActionBar() {
        actionBarPresenter.setMode(actionBarController.getOptions(ScreenMode.NORMAL_MODE));
        actionBarPresenter.show();
        actionBarPresenter.setTitle(resources.getString(R.string.main_section_tickets_text));
    }

    private void bindAdapter() {
        if (adapter == null) {
            // The filter starts at the creation time; reloadFirstPage later moves it to a newer
            // time.
            ticketTimeFilter = new TicketTimeFilter(timeProvider.now());
            adapter = new TicketsAdapter(new com.f.a.c.a_2(tickets), builder, eventBus,
                    ticketTimeFilter, FeedItemRenderer.builder().withFilter(ticketTimeFilter).build());
            lvTickets.a(adapter);
        } else {
            // Later calls reuse the adapter, passing it to lvTickets again when lvTickets.a()
            // returns null, and then notify it.
            if (lvTickets.a() == null) {
                lvTickets.a(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroyView() {

    }

    @Override
    public final void loadTickets(int page2) {
        // Cleared by a TicketsResponse or a TicketsErrorEvent; until then canLoadMore returns false.
        loading = true;
        // The page number is the request's single string parameter; page 3 is sent as {"3"}.
        dataExecutor.execute(requestFactory.create(RequestType.GET_USER_TICKETS,
                RequestBuilder.builder().withParams(new String[]{Integer.toString(page2)}).build()));
    }

    @Override
    public final void refresh() {
        // Requests the current page again, unlike reloadFirstPage, which goes back to page 1.
        loadTickets(page);
    }

    @Override
    public final boolean canLoadMore() {
        // False while a request is pending or after the last page; for example loading=false with
        // page=2 gives true, and page=-1 gives false.
        boolean result = !loading && page != -1;
        if (!result) {
            srlLayout.a();
        }
        return result;
    }

    public void onEventMainThread(TicketsResponse ticketsResponse) {
        if (ticketsResponse.isSuccess()) {
            // An empty page sets up the no-tickets state, but the page number and list are still
            // updated below.
            if (ticketsResponse.getTickets().isEmpty()) {
                emptyViewPresenter.setVisible(true);
                emptyViewPresenter.showEmptyState(
                        resources.getString(R.string.empty_view_no_tickets_title_text),
                        resources.getString(R.string.empty_view_no_tickets_message_text),
                        resources.getString(R.string.empty_view_no_plans_button_text)
                );
            }
            // Page 1 replaces the list instead of appending to it.
            if (page == 1) {
                tickets.clear();

                if (lvTickets.b() == 0) {
                    lvTickets.b(loadMoreView);
                }
            }
            // Set before the -1 check below, so a last page also stops canLoadMore.
            page = ticketsResponse.getNextPage();
            for (Ticket ticket : ticketsResponse.getTickets()) {
                // Relies on Ticket equality, so a ticket sent again on a later page is not added
                // twice.
                if (!tickets.contains(ticket)) {
                    tickets.add(ticket);
                }
            }
            // The whole list is sorted again on every response, using the time provider's
            // reference time.
            Collections.sort(tickets, new TimeComparator(timeProvider.referenceTime()));
            if (page == -1) {
                lvTickets.c(loadMoreView);
            }
            bindAdapter();
        }
        // Cleared even when the response is not a success, so paging can be requested again.
        loading = false;
        srlLayout.a();
    }

    public void onEventMainThread(TicketsErrorEvent errorEvent) {
        emptyViewPresenter.showEmptyState(
                resources.getString(R.string.empty_view_generic_title_text),
                resources.getString(R.string.empty_view_generic_message_text),
                resources.getString(R.string.empty_view_generic_button_text)
        );
        loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
        emptyViewPresenter.setVisible(true);
        // Unlike the results path, an error sets both the empty view and the footer content
        // visible.
        loadMorePresenter.setContentVisible(true);
        loading = false;
        srlLayout.a();
        // A new retry listener is set on every error, replacing the previous one.
        emptyViewPresenter.setRetryListener(new LlAttendeesClickListener(this));
    }

}
