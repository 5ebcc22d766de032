/*
 * Runs a search screen over a Searchable chosen from the fragment arguments. readArguments creates
 * that Searchable and seeds the results list, so it must run before requestResults, hasMorePages
 * or onDestroy. onViewCreated registers on the event bus, saves and overrides the menu state,
 * shows the search action bar and binds the list, empty view and load-more footer. Searches go
 * through a main-looper Handler message that calls Searchable.search with the action bar's current
 * query. SearchResultsEvents for that query fill the results list that backs the adapter, favorite
 * events flip flags on listed items, and onDestroy unregisters, cancels and restores the saved
 * menu state.
 */
package com.jalverex.fever.ui.controllers.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f.a.d.c_2;
import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.events.FavoriteEvent;
import com.jalverex.fever.core.events.SearchEndEvent;
import com.jalverex.fever.core.events.SearchErrorEvent;
import com.jalverex.fever.core.events.SearchResultsEvent;
import com.jalverex.fever.core.networking.requests.events.FavoritesUpdateEvent;
import com.jalverex.fever.core.networking.responses.events.FavoritesChangeEvent;
import com.jalverex.fever.datamodel.search.SearchItem;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.ListController;
import com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.SearchControllerInterface;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarView;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.ui.searchables.SearchType;
import com.jalverex.fever.ui.searchables.Searchable;
import com.jalverex.fever.ui.searchables.SearchableFactory;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.FontProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchController
        implements Handler.Callback, SearchControllerInterface, FragmentCallbacks, LoadMoreListener {

    final SearchActionBarView actionBarPresenter;
    final EmptyViewPresenter emptyViewPresenter;
    final LoadMorePresenter loadMorePresenter;
    final SearchableFactory searchableProvider;
    final com.f.a.b.a_2 adapterBuilder;
    final ListController listController;
    final MenuControllerInterface menuController;
    final BusController eventBus;
    final Resources resources;
    final FontProvider fontProvider;
    final ClickFilter trackingHelper;
    final ActionBarControllerInterface actionBarController;
    final ClickListener closeListener;
    @InjectView(R.id.lv_search)
    ListView lvSearch;
    @InjectView(R.id.v_empty_view)
    View emptyView;
    /**
     * Mutated in place and never reassigned; it is the list wrapped for the adapter in
     * refreshAdapter and the one whose items setFavorite edits.
     */
    List<c_2> results = new ArrayList<c_2>();
    /**
     * Holds at most one key, because a new query clears the map before its put. The value is the
     * same results list, so the map only tells whether an event's query is already shown.
     */
    Map<String, List<c_2>> resultsByQuery = new HashMap<String, List<c_2>>();
    /**
     * Null until refreshAdapter first runs; onViewCreated resets it so a new view gets a new
     * adapter and footer.
     */
    com.f.a.a.a_2 adapter;
    /**
     * Saved by hideMenu and restored by onDestroy.
     */
    int previousMenuState;
    Searchable searchable;
    View loadMoreView;
    Handler handler;

    public SearchController(SearchableFactory searchableProvider, com.f.a.b.a_2 adapterBuilder,
                            EmptyViewPresenter emptyViewPresenter,
                            LoadMorePresenter loadMorePresenter,
                            SearchActionBarView actionBarPresenter, ListController listController,
                            MenuControllerInterface menuController, BusController eventBus,
                            Resources resources, FontProvider fontProvider,
                            ClickFilter trackingHelper, ActionBarControllerInterface actionBarController,
                            ClickListener closeListener) {
        this.searchableProvider = searchableProvider;
        this.adapterBuilder = adapterBuilder;
        this.emptyViewPresenter = emptyViewPresenter;
        this.loadMorePresenter = loadMorePresenter;
        this.actionBarPresenter = actionBarPresenter;
        this.listController = listController;
        this.menuController = menuController;
        this.eventBus = eventBus;
        this.resources = resources;
        this.fontProvider = fontProvider;
        this.trackingHelper = trackingHelper;
        this.actionBarController = actionBarController;
        this.closeListener = closeListener;
    }

    @Override
    public final void onViewCreated(View view) {
        eventBus.register(this);
        // Callback is this controller, so requestResults' messages reach handleMessage and the
        // search starts on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        hideMenu();
        updateActionBar();
        ButterKnife.inject(this, view);
        loadMoreView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.component_load_more_spinner, null);
        lvSearch.setEmptyView(emptyView);
        // Makes the next refreshAdapter build a fresh adapter and add the footer to this view's
        // list.
        adapter = null;
        emptyViewPresenter.bindViews(emptyView);
        emptyViewPresenter.reset();

        TextView retryButton = (TextView) ButterKnife.findById(emptyView, R.id.bt_retry);
        retryButton.setTypeface(fontProvider.getTypeface());
        // A non-clickable child does not take the tap, so it falls through to the empty view,
        // whose listener is set at the end of this method.
        retryButton.setClickable(false);

        // List footers need AbsListView.LayoutParams; the height comes from the button_height
        // dimension.
        loadMoreView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.button_height)));
        loadMorePresenter.bindViews(loadMoreView);
        bindPresenterListeners();
        lvSearch.setOnScrollListener(new ScrollListener(this, 4));
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public final void onDestroy() {
        // The searchable is registered elsewhere, so it is unregistered here too; a null
        // searchable, left when readArguments never ran, fails here or at cancel.
        eventBus.unregister(searchable);
        eventBus.unregister(this);
        eventBus.post(new SearchEndEvent());
        actionBarPresenter.hide();
        actionBarPresenter.setIcon(R.drawable.button_search_header_normal);
        searchable.cancel();
        resultsByQuery.clear();
        results.clear();
        // Restores the state hideMenu saved when the view was created; onResume never saves it
        // again.
        menuController.setMenuState(previousMenuState);
    }

    @Override
    public final void onResume() {
        updateActionBar();
        bindPresenterListeners();
    }

    @Override
    public final void hideMenu() {
        previousMenuState = menuController.getMenuState();
        menuController.setMenuState(1);
    }

    @Override
    public final void updateActionBar() {
        actionBarPresenter.setMode(actionBarController.getOptions(ScreenMode.SEARCH_MODE));
        actionBarPresenter.setHint(resources.getString(R.string.trendsetters_search_hint));
        actionBarPresenter.show();
        actionBarPresenter.setIcon(R.drawable.button_search_header_normal);
    }

    @Override
    public final void bindPresenterListeners() {
        // New listener objects on every call replace the ones set before, which is why onResume
        // can call this again.
        actionBarPresenter.setSearchListener(new SearchQueryListener(this));
        actionBarPresenter.setCloseListener(new SearchCloseListener(this));
    }

    @Override
    public final void onLoadMore(int currentPage) {
        requestResults();
    }

    /**
     * Sends a message to the handler to execute a {@link Searchable#search(String)} calling
     * {@link SearchController#handleMessage(android.os.Message)}
     */
    @Override
    public final void requestResults() {
        // Only the message code is sent; the query is read when handleMessage runs, so the latest
        // action bar text is used.
        handler.sendEmptyMessage(4096);
    }

    @Override
    public final boolean hasMorePages() {
        // An empty query stops paging even when the searchable reports more results.
        return searchable.hasMore() && !actionBarPresenter.isQueryEmpty();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret;
        switch (msg.what) {
            case 4096:
                ret = true;
                searchable.search(actionBarPresenter.getQuery());
                break;
            default:
                // Returning false leaves any other message to the Handler's own handling.
                ret = false;
        }
        return ret;
    }

    @Override
    public final void readArguments(Bundle arguments) {
        // The argument holds the enum ordinal. A missing key reads as 0, the first constant, and a
        // value outside the enum's range throws ArrayIndexOutOfBoundsException.
        SearchType searchType = SearchType.values()[arguments
                .getInt("extra_search_type")];
        searchable = searchableProvider.create(searchType);
        results.addAll(searchable.getResults());
    }

    final void closeSearch() {
        // Clears the query before the menu state is set and the close listener runs; null is
        // passed because no view was tapped.
        actionBarPresenter.clearQuery();
        menuController.setMenuState(0);
        closeListener.onClick(null);
    }

    final void refreshAdapter() {
        if (adapter == null) {
            // The footer is added before setAdapter, which older ListView versions require. Later
            // calls skip this branch and only notify the existing adapter.
            lvSearch.addFooterView(loadMoreView);
            loadMorePresenter.resetContentState();
            adapter = new com.f.a.a.a_2(new com.f.a.c.a_2(results), adapterBuilder, eventBus, FeedItemRenderer.DEFAULT);
            lvSearch.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(SearchResultsEvent event) {
        // Drops results for a query that is no longer in the action bar, such as results for "ja"
        // arriving after the user typed "jaz".
        if (actionBarPresenter.getQuery().equals(event.getQuery())) {
            emptyViewPresenter.setVisible(true);
            emptyViewPresenter.showEmptyState(
                    resources.getString(R.string.empty_view_no_search_results_title_text),
                    resources.getString(R.string.empty_view_no_search_results_message_text),
                    resources.getString(R.string.empty_view_generic_button_text)
            );
            // Starts the list over for a new query, and appends further pages of the same query.
            if (!resultsByQuery.containsKey(event.getQuery())) {
                results.clear();
                resultsByQuery.clear();
            }
            results.addAll(event.getResults());
            resultsByQuery.put(event.getQuery(), results);
            refreshAdapter();
            if (searchable.hasMore()) {
                // refreshAdapter may already have added the footer, so the count check keeps it
                // from being added twice.
                if (lvSearch.getFooterViewsCount() == 0) {
                    lvSearch.addFooterView(loadMoreView);
                }
                loadMorePresenter.setContentVisible(false);
            } else {
                // Without more pages the spinner footer is taken off, if it is there.
                if (lvSearch.getFooterViewsCount() == 1) {
                    lvSearch.removeFooterView(loadMoreView);
                }
            }
        }
    }

    @Override
    public void onEventMainThread(SearchErrorEvent errorEvent) {
        // Unlike the results handler, this ignores the query and does not set the empty view
        // visible.
        emptyViewPresenter.showEmptyState(
                resources.getString(R.string.empty_view_no_search_results_title_text),
                resources.getString(R.string.empty_view_no_search_results_message_text),
                resources.getString(R.string.empty_view_generic_button_text)
        );
        loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
    }

    @Override
    public void onEventMainThread(FavoriteEvent event) {
        List<Long> outdatedFavs = new ArrayList<Long>();
        outdatedFavs.add(event.getId());
        // The id is marked not favorite here, whatever the event carries, and the list controller
        // gets the same id in a one-item list.
        setFavorite(event.getId(), false);
        listController.setFavorite(false, outdatedFavs);
        // Builds the adapter if no results have arrived yet, since refreshAdapter creates it when
        // it is null.
        refreshAdapter();
    }

    private void setFavorite(Long id, boolean favorite) {
        for (c_2 item : results) {
            // Assumes every entry in results is a SearchItem; anything else throws
            // ClassCastException.
            SearchItem searchItem = (SearchItem) item;
            // Updates every item with the id, so duplicates all change.
            if (searchItem.getEvent().getId().equals(id)) {
                searchItem.getEvent().setFavorite(favorite);
            }
        }
    }

    @Override
    public void onEventMainThread(FavoritesChangeEvent result) {
        updateFavorites(result.getFavorited(), result.getUnfavorited());
    }

    @Override
    public void onEventMainThread(FavoritesUpdateEvent result) {
        updateFavorites(result.getFavorited(), result.getUnfavorited());
    }

    /**
     * Unfavorites are applied after favorites, so an id in both lists ends up not favorite.
     */
    private void updateFavorites(List<Long> favorited, List<Long> unFavorited) {
        for (Long favId : favorited) {
            setFavorite(favId, true);
        }
        for (Long unFavId : unFavorited) {
            setFavorite(unFavId, false);
        }
        // Only notifies; unlike refreshAdapter it never creates the adapter or adds the footer.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
