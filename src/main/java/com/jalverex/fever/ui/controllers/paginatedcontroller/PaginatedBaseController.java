/*
 * Base for controllers that fill a ListView one page at a time, with pull-to-refresh, an empty
 * view and a load-more footer. initView binds views and listeners and then asks for the current
 * page. handlePage takes a PagedResponse, advances page from it, hands the items to the subclass's
 * addItems and refreshes the adapter. The loading flag and the page counter together gate
 * canLoadMore, and a page of -1 means no further pages exist. Subclasses supply the scroll
 * threshold, the empty-view setup and how items are added.
 */
package com.jalverex.fever.ui.controllers.paginatedcontroller;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.responses.PagedResponse;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.DotsIndicatorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PaginatedBaseController<T>
        implements FragmentCallbacks, LoadMoreListener {

    @InjectView(R.id.lv_data) protected ListView listView;
    @InjectView(R.id.srl_layout) protected SwipeRefreshLayout srlLayout;

    /**
     * initView and resume set active, and pause clears it; register only subscribes to the bus
     * while it is true.
     */
    boolean active;
    boolean loading = false;
    /**
     * One-based page to request next; handlePage replaces it with the response's next page, where
     * -1 means the last page was received, and reload puts it back to 1.
     */
    int page = 1;
    protected final Resources resources;
    protected View footerView;
    final EmptyViewPresenter emptyViewPresenter;
    final DotsIndicatorFactory refreshHelper;
    final FontProvider loadingHelper;
    final LoadMorePresenter loadMorePresenter;
    /**
     * This is the same list object given to the adapter's wrapper at construction; handlePage
     * clears it on the first page and then calls setupAdapter, which notifies the adapter.
     */
    protected final List<com.f.a.d.c_2> items;
    final com.f.a.a.a_2 adapter;
    final BusController bus;
    final ToolbarController adapterHelper;

    public PaginatedBaseController(Resources resources, BusController bus, EmptyViewPresenter emptyViewPresenter,
            LoadMorePresenter loadMorePresenter, DotsIndicatorFactory refreshHelper, FontProvider loadingHelper,
            com.f.a.b.a_2 imageLoader, ToolbarController toolbarController) {
        this.resources = resources;
        this.bus = bus;
        this.emptyViewPresenter = emptyViewPresenter;
        this.refreshHelper = refreshHelper;
        this.loadMorePresenter = loadMorePresenter;
        this.loadingHelper = loadingHelper;
        this.adapterHelper = toolbarController;

        this.items = new ArrayList<>();
        this.adapter = new com.f.a.a.a_2(new com.f.a.c.a_2(items), imageLoader, bus, FeedItemRenderer.DEFAULT);
    }
    final String getString(int stringId) {
        return resources.getString(stringId);
    }

    /**
     * bindViews must run before setListeners and the refresh-layout styling, because both use the
     * injected listView and srlLayout. loadNextPage sets loading, so canLoadMore refuses further
     * requests until handlePage clears it.
     */
    public void initView(View view) {
        active = Boolean.TRUE;
        onEnter();
        onExit();

        bindViews(view);
        onRefreshState();
        setListeners();
        loadNextPage();

        refreshHelper.styleRefreshLayout(srlLayout);
        srlLayout.a(new RefreshListener(this));
    }

    public void register() {
        if (active) bus.register(this);
    }

    /**
     * Unlike register, this does not check active, so it also works after pause.
     */
    public void unregister() {
        bus.unregister(this);
    }

    public void resume() {
        active = Boolean.TRUE;
        onExit();
        onEnter();
        onRefreshState();
    }

    public void pause() {
        active = false;
    }

    @Override public void onEnter() {
        adapterHelper.setScrollFlags(1);
    }

    public void bindViews(final View view) {
        ButterKnife.inject(this, view);

        final View emptyView = ButterKnife.findById(view, R.id.v_empty_view);
        emptyViewPresenter.bindViews(emptyView);
        emptyViewPresenter.showEmptyState(getString(R.string.empty_view_generic_title_text),
                getString(R.string.empty_view_generic_message_text),
                getString(R.string.empty_view_generic_button_text));

        // The footer is inflated with listView as parent only to get list layout params, and false
        // keeps it unattached. It is added before setupAdapter sets the adapter, because platforms
        // before KitKat require footers to come before setAdapter.
        footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_load_more_spinner, listView, false);
        loadMorePresenter.bindViews(footerView);
        loadMorePresenter.setRetryText(getString(R.string.empty_view_generic_button_text));

        listView.setEmptyView(emptyView);
        listView.addFooterView(footerView);

        setupAdapter();
    }

    /**
     * Restarts from the first page; when the reply arrives, handlePage sees page 1 and clears the
     * old items before adding the new ones.
     */
    protected final void reload() {
        page = 1;
        loadPage(page);
    }

    /**
     * Attaches the adapter if the list has none yet, then refreshes it.
     */
    protected void setupAdapter() {
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListeners() {
        this.emptyViewPresenter.setRetryListener(new EmptyViewRetryListener(this));

        this.loadMorePresenter.setRetryListener(new LoadMoreRetryListener(this));

        this.listView.setOnScrollListener(new ScrollListener(this, getVisibleThreshold()));
    }

    /**
     * This value is passed to the ScrollListener built in setListeners.
     */
    protected abstract int getVisibleThreshold();

    @Override
    public final void loadNextPage() {
        loading = true;
        loadPage(page);
    }

    @Override
    public final boolean canLoadMore() {
        // Example: while a request is in flight, or after a reply whose next page was -1, this
        // returns false.
        boolean canLoad = !loading && page != -1;
        if (!canLoad) {
            srlLayout.a();
        }
        return canLoad;
    }

    protected final void handlePage(final PagedResponse response) {
        // A failed response leaves items and page unchanged, but loading is still cleared below,
        // so a later request retries the same page.
        if (response.isSuccessful()) {
            if (response.getItems().isEmpty()) {
                emptyViewPresenter.setContentVisible(true);
                configureEmptyView(emptyViewPresenter);
            }

            // On page 1 the footer is added back if an earlier last page removed it, so a
            // refreshed list shows load-more again.
            if (page == 1) {
                items.clear();
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
            }
            // Example: a first-page reply with next page 2 replaces items and sets page to 2. A
            // later reply with next page -1 appends its items, removes the footer and makes
            // canLoadMore false until reload.
            page = response.getNextPage();
            addItems(response.getItems());

            if (page == -1) listView.removeFooterView(footerView);
            setupAdapter();
        }
        loading = false;
        srlLayout.a();
    }

    protected abstract void configureEmptyView(EmptyViewPresenter emptyPresenter);

    protected final void showError() {
        emptyViewPresenter.showEmptyState(getString(R.string.empty_view_generic_title_text),
                getString(R.string.empty_view_generic_message_text),
                getString(R.string.empty_view_generic_button_text));

        loadMorePresenter.setRetryText(getString(R.string.empty_view_generic_button_text));

        emptyViewPresenter.setContentVisible(true);
        loadMorePresenter.setContentVisible(true);
        srlLayout.a();

        // This replaces the EmptyViewRetryListener set in setListeners, so from here on the
        // empty-view button goes through ErrorRetryListener.
        emptyViewPresenter.setRetryListener(new ErrorRetryListener(this));
    }

    protected abstract void addItems(Collection<T> items);
}
