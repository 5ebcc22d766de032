/*
 * Shows a paginated list of hashtags, lets the user pick one to three of them, and saves the
 * choice. The selection lives in selectedHashtags, keyed by hashtag id, and every HashtagItem
 * receives that map along with its hashtag; clicks add or remove entries and keep bConfirm enabled
 * only while the count is valid. A UserProfileEvent triggers a profile request, and the matching
 * UserProfileLoadedEvent passes the stored event to onPageLoaded and rebuilds the selection from
 * profile hashtags that are already listed. Confirm sends the selection to the server and posts
 * HashtagsSavedEvent on the bus.
 */
package com.jalverex.fever.ui.controllers.paginatedcontroller;

import android.content.res.Resources;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.bodies.HashtagsBody;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.errors.events.PaginationErrorEvent;
import com.jalverex.fever.core.networking.errors.events.SetupAdapterEvent;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.responses.events.UserProfileEvent;
import com.jalverex.fever.core.networking.responses.events.UserProfileLoadedEvent;
import com.jalverex.fever.datamodel.social.FeedRequestFactory;
import com.jalverex.fever.datamodel.social.HashtagData;
import com.jalverex.fever.datamodel.social.HashtagItem;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.events.HashtagsSavedEvent;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HashtagsPaginatedController extends PaginatedBaseController<HashtagData> {
    final CenteredActionBarPresenterInterface toolbarPresenter;
    final ScreenModeController toolbarFactory;
    final ClickFilter clickGuard;
    final AnimationUtils shakeAnimator;
    final RequestFactory requestDelegate;
    final DataExecutor requestQueue;
    final UserPreferences userPreferences;
    final ClickListener scrollListener;
    final Vibrator vibrator;
    /**
     * Shared with every HashtagItem; it is cleared and refilled in place when the profile loads
     * and is never reassigned.
     */
    final Map<Long, HashtagData> selectedHashtags;
    @InjectView(R.id.bt_confirm)
    Button bConfirm;
    /**
     * The last UserProfileEvent, handed to onPageLoaded once the user's own profile arrives; it is
     * null until the first such event.
     */
    UserProfileEvent userProfileEvent;

    public HashtagsPaginatedController(final Resources resources,
                                       final BusController eventBus,
                                       final EmptyViewPresenter emptyViewPresenter,
                                       final LoadMorePresenter loadMorePresenter,
                                       final DotsIndicatorFactory indicatorFactory,
                                       final FontProvider typefaceProvider,
                                       final com.f.a.b.a_2 feedRendererFactory,
                                       final ToolbarController pageController,
                                       final CenteredActionBarPresenterInterface toolbarPresenter,
                                       final ScreenModeController toolbarFactory,
                                       final ClickFilter clickGuard,
                                       final AnimationUtils shakeAnimator,
                                       final RequestFactory requestDelegate,
                                       final DataExecutor requestQueue,
                                       final UserPreferences userPreferences,
                                       final ClickListener scrollListener,
                                       final Vibrator vibrator) {
        super(resources, eventBus, emptyViewPresenter, loadMorePresenter, indicatorFactory,
                typefaceProvider, feedRendererFactory, pageController);

        this.toolbarPresenter = toolbarPresenter;
        this.toolbarFactory = toolbarFactory;
        this.clickGuard = clickGuard;
        this.shakeAnimator = shakeAnimator;
        this.requestDelegate = requestDelegate;
        this.requestQueue = requestQueue;
        this.userPreferences = userPreferences;
        this.scrollListener = scrollListener;
        this.vibrator = vibrator;
        selectedHashtags = new HashMap<>();
    }

    @Override
    public final void initView(final View rootView) {
        super.initView(rootView);
    }

    // region Content Retrieval
    protected void requestUserProfile() {
        // Asks for the current user's profile, passing the user id as the single request
        // parameter.
        requestQueue.execute(
                requestDelegate.createRequest(
                        RequestType.GET_USER_PROFILE,
                        RequestBuilder.create()
                                .withParams(new String[]{Long.toString(
                                        userPreferences.getUserId())})
                                .build()));
    }
    // endregion

    /**
     * @return items threshold.
     */
    @Override
    protected final int getVisibleThreshold() {
        return 10;
    }

    /**
     * Add items to items list, wrapped with the selected hashtags.
     *
     * @param newItems to add to list.
     */
    @Override
    protected final void addItems(Collection<HashtagData> newItems) {
        for (final Iterator<HashtagData> iterator = newItems.iterator(); iterator.hasNext(); ) {
            HashtagItem item = new HashtagItem(iterator.next(), selectedHashtags);
            // An item equal to one already listed, as judged by HashtagItem.equals, is skipped, so
            // a hashtag repeated on a later page appears once.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    /**
     * Configure the empty list message.
     *
     * @param emptyViewPresenter empty view container.
     */
    @Override
    protected final void configureEmptyView(EmptyViewPresenter emptyViewPresenter) {
        emptyViewPresenter.showEmptyState(getString(R.string.empty_view_no_hashtags_title_text),
                getString(R.string.empty_view_no_hashtags_message_text),
                getString(R.string.empty_view_no_plans_button_text));
    }

    /**
     * Bind views and set up the confirm button.
     */
    @Override
    public void bindViews(View rootView) {
        // srlLayout and loadingHelper come from the base class and are used only after
        // super.bindViews has run.
        super.bindViews(rootView);
        srlLayout.setEnabled(false);

        bConfirm.setTypeface(loadingHelper.getTypeface());
        // The button reflects any selection already present, such as one built from a profile that
        // loaded before the views were bound.
        bConfirm.setEnabled(isSelectionValid());
    }

    private boolean isSelectionValid() {
        // Valid only for 1 to 3 entries, so 0 or 4 selections disable confirm. Clicks cap the map
        // at 3, but profile loading can put more entries into it.
        return selectedHashtags.size() > 0 && selectedHashtags.size() <= 3;
    }

    /**
     * Setup actionbar mode, visibility and title.
     */
    @Override
    public void setupActionBar() {
        toolbarPresenter.setMode(toolbarFactory.createMode(ScreenMode.STANDALONE_MODE));
        toolbarPresenter.setVisibility(View.GONE);
        toolbarPresenter.setTitle(resources.getString(R.string.profile_hashtags_title));
    }

    /**
     * Add scroll listener to action bar.
     */
    @Override
    public final void addScrollListener() {
        toolbarPresenter.setScrollListener(scrollListener);
    }

    /**
     * Click event listener for hashtag cell.
     *
     * @param view     clicked view.
     * @param position clicked cell's position in list.
     */
    @OnItemClick(R.id.lv_data)
    public final void onHashtagClicked(View view, int position) {
        // Get position and ignore click on header or outside list
        int itemCount = adapter.getCount();
        int headersCount = listView.getHeaderViewsCount();
        // Accepts positions from headersCount to headersCount + itemCount - 1. For example, with 1
        // header and 5 items, positions 1 to 5 pass, while 0 (the header) and 6 are ignored.
        if (position >= headersCount && position < itemCount + headersCount) {
            // Here clickGuard is keyed by list position, unlike the view id used for the confirm
            // button.
            if (clickGuard.isAllowed(position)) {
                // Converts a list position to an adapter index: position 3 with one header becomes
                // item 2.
                position -= listView.getHeaderViewsCount();

                HashtagItem item = (HashtagItem) adapter.b(position);
                // Get hashtag
                HashtagData clickedHashtag = item.getHashtag();

                // A selected item can always be removed, and an unselected one is added only while
                // fewer than 3 are chosen; a fourth pick shakes the clicked view and passes the
                // vibrator along.
                if (item.isSelected() && selectedHashtags.size() > 0) {
                    // Unselecting - remove from list
                    selectedHashtags.remove(clickedHashtag.getId());
                    adapter.notifyDataSetChanged();
                } else if (!item.isSelected() && selectedHashtags.size() < 3) {
                    // Selecting - add to list
                    selectedHashtags.put(clickedHashtag.getId(), clickedHashtag);
                    adapter.notifyDataSetChanged();
                } else {
                    // Selection can't change: shake the clicked view
                    this.shakeAnimator.shake(view, vibrator);
                }

                // Runs after every allowed click, including one that only shakes.
                bConfirm.setEnabled(isSelectionValid());
            }
        }
    }

    /**
     * Post selected hashtags.
     */
    @OnClick(R.id.bt_confirm)
    public void onCallToActionClicked(View rootView) {
        // The save request and HashtagsSavedEvent are both sent right away, without waiting for
        // the server reply.
        if (clickGuard.isAllowed(rootView.getId())) {
            postSelectedHashtags();

            bus.post(new HashtagsSavedEvent());
        }
    }

    /**
     * Post selected hashtags to server.
     */
    protected final void postSelectedHashtags() {
        // Sends the whole current selection as a bulk set for the user; the map's values are
        // copied into a new list for the body.
        requestQueue.execute(requestDelegate.createRequest(RequestType.POST_HASHTAGS_BULK_SET,
                RequestBuilder.create()
                        .withParams(new String[]{Long.toString(userPreferences.getUserId())})
                        .withBody(new HashtagsBody(
                                new ArrayList<>(selectedHashtags.values())))
                        .build()));
    }

    // region Content updates
    @Override
    public final void loadPopularHashtags(int pageNumber) {
        requestQueue.execute(requestDelegate.createRequest(RequestType.GET_POPULAR_HASHTAGS, null));
    }

    /**
     * Stores the event and requests the profile; the page is reported only after the profile
     * loads.
     */
    public void onEventMainThread(final UserProfileEvent event) {
        userProfileEvent = event;

        requestUserProfile();
    }

    public void onEventMainThread(final PaginationErrorEvent event) {
        showError();
    }

    /**
     * Listen to success on retrieving user profile.
     *
     * @param event received after a user profile request.
     */
    public void onEventMainThread(final UserProfileLoadedEvent event) {
        // Failed responses and profiles for another user id are ignored.
        if (event.isSuccess() && event.getUserProfile().getId() == userPreferences.getUserId()) {
            // Passes the stored event, which is null if no UserProfileEvent has arrived yet.
            onPageLoaded(userProfileEvent);

            FeedRequestFactory user = event.getUserProfile();

            // Update local hashtag list
            selectedHashtags.clear();
            for (final Iterator<HashtagData> iterator = user.getHashtags().iterator(); iterator.hasNext(); ) {
                HashtagData hashtag = iterator.next();
                HashtagItem item = new HashtagItem(hashtag, selectedHashtags);
                // Only hashtags already in items become selected: with profile tags A and B and
                // only A listed, only A is selected.
                if (items.contains(item)) {
                    selectedHashtags.put(hashtag.getId(), hashtag);
                }
            }

            // bConfirm is null until the views are bound; in that case bindViews applies the state
            // later.
            if (bConfirm != null) {
                bConfirm.setEnabled(isSelectionValid());
            }
        }
    }

    public void onEventMainThread(final SetupAdapterEvent event) {
        setupAdapter();
    }
    // endregion

    /**
     * Set the list adapter if missing and refresh it.
     */
    @Override
    protected final void setupAdapter() {
        // Attaches the adapter on first use and otherwise only refreshes it, as refreshAdapter
        // does in the onboarding controller.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }
}
