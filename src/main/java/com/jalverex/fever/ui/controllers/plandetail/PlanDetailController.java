/*
 * Drives the plan detail screen: it binds each section view to its presenter, requests the plan
 * status, and fills the sections when the result arrives on the event bus. setExtras has to run
 * before onViewCreated and onResume, which read the plan and invitation ids it stores. The
 * PlanStatusEvent handler caches the plan and its user, and the UserLoadedEvent handler caches the
 * loaded profile. Both of those handlers feed bindInvitation to title the headers. A main-looper
 * Handler snaps the scroll position for one message code, and the plan's share URL is offered as
 * an NFC message.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.content.res.Resources;
import android.nfc.NdefMessage;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.analytics.TalvivelController;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.core.events.FavoriteEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.requests.events.ErrorEvent;
import com.jalverex.fever.core.networking.requests.events.GenericEvent;
import com.jalverex.fever.core.networking.requests.events.PrescriberEvent;
import com.jalverex.fever.core.networking.requests.events.UserUpdateEvent;
import com.jalverex.fever.core.networking.responses.events.CheckoutEvent;
import com.jalverex.fever.core.networking.responses.events.PlanStatusEvent;
import com.jalverex.fever.core.networking.responses.events.UserChangedEvent;
import com.jalverex.fever.core.networking.responses.events.UserLoadedEvent;
import com.jalverex.fever.datamodel.invitations.Invitation;
import com.jalverex.fever.datamodel.plans.Plan;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.components.ScrollAwareScrollView;
import com.jalverex.fever.ui.controllers.base.Controller;
import com.jalverex.fever.ui.controllers.base.NfcMessageFactory;
import com.jalverex.fever.ui.controllers.base.PlanFavoritesController;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.delegates.HeaderDelegate;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.ActionsPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.AttendeesPresenter;
import com.jalverex.fever.ui.presenters.interfaces.DescriptionPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.GalleryPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.HeaderPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.ui.presenters.interfaces.LocationPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.PerksPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.PrescriberPresenterContract;
import com.jalverex.fever.ui.transformations.AvatarTransform;
import com.jalverex.fever.ui.transformations.RoundedCornersTransform;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DeviceInfo;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.ShareUtils;
import com.graphics.loading.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * It is registered on the bus from onViewCreated until onDestroy, and the onEventMainThread
 * handlers below receive the events it consumes.
 */
public class PlanDetailController implements Controller, Handler.Callback, FragmentCallbacks {
    /**
     * Bundle keys read in setExtras; the invitation key may be absent, in which case invitationId
     * becomes -1.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_INVITATION_ID = "extra_invitation_id";


    /**
     * Controller members
     */
    @InjectView(R.id.sv_viewport)
    ScrollAwareScrollView svMain;
    /**
     * Created on the main looper with this as its callback in onViewCreated and set to null in
     * onDestroy, so it is usable only between those calls.
     */
    Handler handler;
    @InjectView(R.id.v_expanded_header)
    View expandedHeader;
    @InjectView(R.id.v_compressed_header)
    View compressedHeader;
    @InjectView(R.id.v_description_component)
    View descriptionView;
    @InjectView(R.id.v_location_component)
    View locationView;
    @InjectView(R.id.v_attendees_component)
    View attendeesView;
    @InjectView(R.id.iv_separator_attendees)
    View attendeeSeparatorView;
    @InjectView(R.id.v_perks_component)
    View perkView;
    @InjectView(R.id.v_promoter_component)
    View promoterView;
    @InjectView(R.id.v_sharing_component)
    View sharingView;
    @InjectView(R.id.v_prescriber)
    View prescriberView;
    @InjectView(R.id.v_gallery_component)
    View galleryView;
    /**
     * Inflated without a parent in onViewCreated and bound to the invitation presenter;
     * bindInvitation also passes it to the gallery header presenter.
     */
    View galleryInvitationView;
    /**
     * Set to 0.6 of placeholderHeight in onViewCreated.
     */
    float expandedOffset;
    /**
     * Null until the first PlanStatusEvent whose id matches planId; onResume, onRestore,
     * bindInvitation and createNdefMessage check it before use.
     */
    Plan plan;
    /**
     * 0.4 of placeholderHeight; handleMessage uses half of it as the point below which the view
     * snaps back to the top.
     */
    float scrollSnapThreshold;
    /**
     * Profile from a successful UserLoadedEvent, kept apart from user, which is the plan's own
     * user taken from the plan status.
     */
    FeedRequestFactory loadedUser;
    FeedRequestFactory user;
    RoundedCornersTransform avatarTransformation;
    /**
     * Pixel height of the placeholder dimension; scroll snapping acts only while the scroll offset
     * is below it.
     */
    int placeholderHeight;
    /**
     * Set from the bundle, then overwritten with the id of each accepted status, which equals it
     * because the event must match.
     */
    long planId;
    /**
     * -1 when the bundle carries no invitation id; any other value marks the screen as opened from
     * an invitation.
     */
    long invitationId;

    final ClickListener scrollListener;
    final LandingView promoterPresenter;
    final PrescriberPresenterContract galleryPresenter;
    final ActionsPresenterContract actionsPresenter;
    final RequestFactory requestFactory;
    final DataExecutor dataExecutor;
    final GalleryPresenterContract headerPresenter;
    final AttendeesPresenter attendeesPresenter;
    final DescriptionPresenterContract descriptionPresenter;
    final LocationPresenterContract locationPresenter;
    final PerksPresenterContract perksPresenter;
    final BusController busController;
    /**
     * Drives the sharing component, which onViewCreated sets up as a retry-style button.
     */
    final LoadMorePresenter loadMorePresenter;
    final PlanFavoritesController planFavoritesController;

    final Resources resources;
    final FontProvider dataHelper;
    final AppUtils utils;
    final ScreenModeController screenModeController;
    final ToolbarController systemUiController;
    final ShareUtils shareUtils;
    final FeverFragmentManager mainActivityNavigator;
    final ClickFilter uiUtils;
    final UserPreferences preferences;
    final FLog imageUtils;
    final ImageLoader picasso;
    final AnalyticsTracker analytics;
    final DeviceInfo dateUtils;
    final HeaderDelegate headerDelegate;
    final NfcMessageFactory nfcMessageFactory;
    /**
     * Supplies the Invitation whose text bindInvitation inserts into the non-deep-link titles.
     */
    final TalvivelController currencyProvider;
    final HeaderPresenterContract compressedHeaderPresenter;
    final HeaderPresenterContract expandedHeaderPresenter;
    /**
     * Its isDeepLinkInvitation flag picks the invitation wording in bindInvitation.
     */
    final TalvivelPreferencesInterface featureFlags;
    final LandingView invitationPresenter;
    /**
     * isPromoterHidden decides the promoter's visibility in onViewCreated.
     */
    final ABTestTrunk abTestManager;

    /*
     *   UI Interaction listeners
     ***************************/

    /**
     * Listens for clicks on the sharing component. Triggers
     * the sharing workflow.
     */
    final View.OnClickListener sharingClickListener = new SharingClickListener(this);


    /**
     * Listens for click events on the headers.
     */
    final View.OnClickListener headerClickListener = new FeedHeaderClickListener(this);


    /**
     * Constructs the PlanDetailController and keeps a reference
     * to every dependency for later.
     */
    public PlanDetailController(
            final AppUtils utils,
            final ShareUtils shareUtils,
            final ABTestTrunk abTestTrunk,
            final DataExecutor delegate,
            final ScreenModeController screenModeController,
            final ToolbarController systemUiController,
            final FeverFragmentManager mainActivityNavigator,
            final Resources resources,
            final FLog imageUtils,
            final RequestFactory requestFactory,
            final BusController busController,
            final DeviceInfo dateUtils,
            final ClickFilter uiUtils,
            final GalleryPresenterContract headerPresenter,
            final AttendeesPresenter attendeesPresenter,
            final DescriptionPresenterContract descriptionPresenter,
            final LocationPresenterContract locationPresenter,
            final PerksPresenterContract perksPresenter,
            final ImageLoader picasso,
            final FontProvider dataHelper,
            final HeaderPresenterContract compressedHeaderPresenter,
            final HeaderPresenterContract expandedHeaderPresenter,
            final UserPreferences preferences,
            final AnalyticsTracker analytics,
            final PlanFavoritesController planFavoritesController,
            final LandingView promoterPresenter,
            final HeaderDelegate headerDelegate,
            final PrescriberPresenterContract galleryPresenter,
            final ActionsPresenterContract actionsPresenter,
            final LoadMorePresenter loadMorePresenter,
            final ClickListener scrollListener,
            final NfcMessageFactory nfcMessageFactory,
            final TalvivelController currencyProvider,
            final TalvivelPreferencesInterface featureFlags,
            final LandingView invitationPresenter) {

        // Only stores references; no view, bus or network work happens until onViewCreated and
        // onResume.
        this.utils = utils;
        this.shareUtils = shareUtils;
        this.abTestManager = abTestTrunk;
        this.dataExecutor = delegate;
        this.screenModeController = screenModeController;
        this.systemUiController = systemUiController;
        this.mainActivityNavigator = mainActivityNavigator;
        this.resources = resources;
        this.imageUtils = imageUtils;
        this.requestFactory = requestFactory;
        this.busController = busController;
        this.dateUtils = dateUtils;
        this.uiUtils = uiUtils;
        this.headerPresenter = headerPresenter;
        this.attendeesPresenter = attendeesPresenter;
        this.descriptionPresenter = descriptionPresenter;
        this.locationPresenter = locationPresenter;
        this.perksPresenter = perksPresenter;
        this.picasso = picasso;
        this.dataHelper = dataHelper;
        this.compressedHeaderPresenter = compressedHeaderPresenter;
        this.expandedHeaderPresenter = expandedHeaderPresenter;
        this.preferences = preferences;
        this.analytics = analytics;
        this.planFavoritesController = planFavoritesController;
        this.promoterPresenter = promoterPresenter;
        this.headerDelegate = headerDelegate;
        this.galleryPresenter = galleryPresenter;
        this.actionsPresenter = actionsPresenter;
        this.loadMorePresenter = loadMorePresenter;
        this.scrollListener = scrollListener;
        this.nfcMessageFactory = nfcMessageFactory;
        this.currencyProvider = currencyProvider;
        this.featureFlags = featureFlags;
        this.invitationPresenter = invitationPresenter;
    }


    /**
     * Configure the initial state of the view.
     */
    @Override
    public final void onViewCreated(final View view) {
        // Register on the event bus
        this.busController.register(this);

        // Bound to the main looper, so handleMessage touches the scroll view on the UI thread
        // whichever thread posts the message.
        this.handler = new Handler(Looper.getMainLooper(), this);

        // Clear system UI
        clearSystemUi();

        // Clear tool bar UI
        clearToolbar();

        // Inject views using Butterknife
        ButterKnife.inject(this, view);

        // A null root inflates the invitation view detached; it is not added to view here, only
        // handed to presenters below and in bindInvitation.
        this.galleryInvitationView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_gallery_invitation, null, false);

        // Prepare the avatar transformation
        this.avatarTransformation = new RoundedCornersTransform(
                this.resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners)
        );

        // svMain and every other injected field is only set by ButterKnife.inject above, so all
        // view work has to stay below that call.
        this.svMain.setSmoothScrollingEnabled(true);
        this.placeholderHeight = this.resources.getDimensionPixelSize(R.dimen.plan_detail_placeholder_height);

        // With a 500 px placeholder, for example, the threshold is 200 px and the expanded offset
        // 300 px.
        this.scrollSnapThreshold = 0.4f * placeholderHeight;
        this.expandedOffset = 0.6f * placeholderHeight;


        // Bind views to the presenters
        this.compressedHeaderPresenter.bindView(this.compressedHeader);
        this.expandedHeaderPresenter.bindView(this.expandedHeader);
        // Both headers share the same scroll and click listeners, so clicks on either one reach
        // headerClickListener.
        this.expandedHeaderPresenter.setListeners(this.scrollListener, this.headerClickListener);
        this.compressedHeaderPresenter.setListeners(this.scrollListener, this.headerClickListener);
        this.galleryPresenter.bindView(this.galleryView);
        // This presenter binds to the whole root view rather than one component, as the actions
        // presenter does below.
        this.headerPresenter.bindView(view);
        this.attendeesPresenter.bindView(this.attendeesView);
        // Attendees get their own RoundedCornersTransform with the same corner radius as
        // avatarTransformation.
        this.attendeesPresenter.setAvatarTransformation(new RoundedCornersTransform(
                this.resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners)
        ));
        // The separator copies the attendees view's visibility as it is at bind time; later
        // changes to that view are not copied here.
        this.attendeeSeparatorView.setVisibility(this.attendeesView.getVisibility());

        this.promoterPresenter.bind(this.promoterView);
        this.descriptionPresenter.bindView(this.descriptionView);
        this.locationPresenter.bindView(this.locationView);
        this.perksPresenter.bindView(this.perkView);

        // The sharing button is driven by the load more presenter
        this.loadMorePresenter.bindViews(this.sharingView);
        // The load more presenter serves as the share button: content shown, retry label set to
        // the sharing text, and retry clicks routed to sharingClickListener.
        this.loadMorePresenter.setContentVisible(true);
        this.loadMorePresenter.setRetryText(this.resources.getString(R.string.sharing_button_text));
        this.loadMorePresenter.setRetryIcon();
        this.loadMorePresenter.setRetryListener(this.sharingClickListener);

        // Promoter visibility is decided once per view creation from the A/B test.
        if (this.abTestManager.isPromoterHidden()) {
            this.promoterView.setVisibility(View.GONE);
        } else {
            this.promoterView.setVisibility(View.VISIBLE);
        }

        // Configure the actions presenter
        this.actionsPresenter.bindView(view);
        // invitationId comes from setExtras; if that has not run yet the field is still 0, which
        // is not -1, so the screen counts as invited.
        this.actionsPresenter.setInvited(this.invitationId != -1);


        this.invitationPresenter.bind(this.galleryInvitationView);
    }


    /**
     * Handle the onResume event. Requests the current plan status.
     */
    @Override
    public final void onResume() {
        // Actions are refreshed only once a plan has loaded, since before that the presenter has
        // no plan.
        if (this.plan != null) {
            this.actionsPresenter.refresh();
        }

        // Each resume requests the status again, passing planId as a decimal string (42 becomes
        // "42"); the answer comes back as a PlanStatusEvent.
        this.dataExecutor.execute(
                this.requestFactory.create(
                        RequestType.GET_PLAN_STATUS,
                        RequestBuilder.newBuilder().withParams(new String[]{Long.toString(this.planId)}).build()
                )
        );
    }


    /**
     * Reapplies low-profile and full-screen UI, then pushes the cached user and plan back into
     * their presenters without a new request, skipping each while still null.
     */
    @Override
    public final void onRestore() {
        // Clear system UI
        this.clearSystemUi();

        // Clear tool bar UI
        this.clearToolbar();

        if (this.user != null) {
            this.promoterPresenter.setUser(this.user, this.avatarTransformation);
        }

        if (this.plan != null) {
            this.actionsPresenter.updatePlan(this.plan);
        }
    }


    /**
     * Nothing is paused; the bus registration lasts until onDestroy.
     */
    @Override
    public final void onPause() {
    }


    /**
     * Handle the onDestroy event. Unregisters this class from
     * the event bus and drops the handler.
     */
    @Override
    public final void onDestroy() {
        // Unregister from the event bus
        this.busController.unregister(this);

        // Dropping the handler ends scroll snapping; the injected view fields stay set.
        this.handler = null;
    }


    /**
     * Clears the system user interface.
     */
    @Override
    public final void clearSystemUi() {
        this.systemUiController.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }


    /**
     * Clear the tool bar UI.
     */
    @Override
    public final void clearToolbar() {
        this.screenModeController.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
    }


    /**
     * Consumes only message code 4660; false for any other code lets the Handler fall back to its
     * own handling.
     */
    @Override
    public boolean handleMessage(Message message) {
        // Snaps the scroll position either to the top or to the placeholder height
        if (message.what == 4660) {
            // Once scrolled past the placeholder nothing happens, so snapping only occurs while
            // the placeholder is partly in view.
            if (this.svMain.getScrollY() < this.placeholderHeight) {
                // With placeholderHeight 500 the threshold is 200, so a scroll of 80 (below 100)
                // snaps to the top.
                if (this.svMain.getScrollY() < scrollSnapThreshold / 2) {
                    this.svMain.smoothScrollTo(0, 0);
                } else if (this.svMain.getScrollY() >= scrollSnapThreshold / 2) {
                    // From 100 up to 499 the direction decides: a negative computeVelocity snaps
                    // to 500, any other value back to 0.
                    int scrollY = (this.svMain.computeVelocity() < 0) ? this.placeholderHeight : 0;
                    this.svMain.smoothScrollTo(0, scrollY);
                }
            }

            // The message counts as handled even when no snap is made, for example at scroll 600.
            return true;
        }

        return false;
    }

    /**
     * Target of the expanded header's debounced click listener; it has no body.
     */
    @OnClick(R.id.v_expanded_header)
    public static void onExpandedHeaderClick() {
    }

    /*
     *   Object identification
     ************************/

    @Override
    public final void setExtras(final Bundle extras) {
        // A missing invitation id reads as -1, so a bundle without one does not count as an
        // invitation in the -1 checks.
        this.planId = extras.getLong(EXTRA_ID);
        this.invitationId = extras.getLong(EXTRA_INVITATION_ID, -1);
        // The gallery and header presenters read their own keys from the same bundle.
        this.galleryPresenter.readExtras(extras);
        this.headerPresenter.readExtras(extras);
    }


    /*
     *   Event bus consumers
     **********************/

    @Override
    public void onEventMainThread(PlanStatusEvent event) {
        // Check if the plan status was successfully fetched
        if (event.isSuccessful() && event.getResult().getId() == this.planId) {
            // Store the plan reference
            final Plan parsedPlan = event.getResult();

            // Track event details
            if (this.plan == null) {
                // Tracks the view only on the first accepted status, while plan is still null, so
                // later statuses requested by onResume are not tracked again.
                this.analytics.trackPlanView(this.descriptionView.getContext(), parsedPlan);
            }

            // Show the perks view if we have perks available
            if (!parsedPlan.getPerks().isEmpty()) {
                // The perks view is only made visible here, never hidden, so it stays visible
                // after a later status without perks.
                this.perkView.setVisibility(View.VISIBLE);
            }

            this.planId = parsedPlan.getId();
            this.plan = parsedPlan;
            // The plan's own user, which the promoter presenter gets here and in both user-change
            // handlers.
            this.user = parsedPlan.getUser();


            // Populate the view with the plan data
            this.headerPresenter.setImages(parsedPlan.getImages(), parsedPlan.getCoverImage());
            this.promoterPresenter.setUser(this.user, this.avatarTransformation);
            this.headerDelegate.bindPlanInfo(parsedPlan.getName(), parsedPlan.getStartDate(), parsedPlan.getVenue(), parsedPlan.getShareUrl());
            this.attendeesPresenter.setAttendees(parsedPlan.getAttendees(), parsedPlan.getAttendeesCount(), parsedPlan.getMaxAttendees());
            this.actionsPresenter.setPlan(parsedPlan);
            // Each accepted status passes the same plan to setPlan and then updatePlan.
            this.actionsPresenter.updatePlan(parsedPlan);
            this.descriptionPresenter.setDescription(parsedPlan.getDescription(), parsedPlan.getDetails());
            // Uses whichever profile is cached; if none is loaded yet the headers get the plan
            // name, and the UserLoadedEvent handler binds again later.
            this.bindInvitation(parsedPlan, this.loadedUser);
            this.locationPresenter.setLocation(parsedPlan.getLocation());
            this.perksPresenter.setPerks(parsedPlan.getPerks());


            // A new ScrollListener and BaseRenderer are set on every accepted status, replacing
            // the previous ones.
            this.svMain.setScrollListener(new ScrollListener(this));

            // Assign the renderer
            this.attendeesPresenter.setRenderer(new BaseRenderer(this));
        }
    }

    @Override
    public void onEventMainThread(GenericEvent event) {
    }


    @Override
    public void onEventMainThread(UserChangedEvent event) {
        // Pushes the cached plan user, not data from the event; before any plan status it is still
        // null.
        this.promoterPresenter.setUser(this.user, this.avatarTransformation);
    }


    @Override
    public void onEventMainThread(UserUpdateEvent event) {
        // Same as the UserChangedEvent handler: the cached plan user is pushed again.
        this.promoterPresenter.setUser(this.user, this.avatarTransformation);
    }


    @Override
    public void onEventMainThread(FavoriteEvent event) {
        // Build a list of plan ids
        final List<Long> ids = new ArrayList<Long>();
        // The favorites controller takes a list, so the single plan id is wrapped in one and
        // passed with false as the first argument.
        ids.add(event.getPlanId());

        this.planFavoritesController.updateFavorites(false, ids);
    }

    /**
     * Called when the profile load operation result is out
     */
    @Override
    public void onEventMainThread(final UserLoadedEvent userLoadedEvent) {
        // A failed load leaves the cached profile unchanged.
        if (userLoadedEvent.isSuccessful()) {
            this.loadedUser = userLoadedEvent.getResult();
            this.galleryPresenter.setUser(this.loadedUser);
            // Covers a profile arriving after the plan; if plan is still null, bindInvitation
            // changes nothing.
            this.bindInvitation(this.plan, this.loadedUser);
        }
    }


    /**
     * Titles both headers. The invitation form is used only when an invitation id was given and
     * both plan and loaded profile exist; with a plan alone the plan name is used, and without a
     * plan nothing changes.
     */
    private void bindInvitation(final Plan plan, final FeedRequestFactory loadedUser) {
        if (this.invitationId != -1 && plan != null && loadedUser != null) {
            // This invitation's text is used only in the non-deep-link strings below.
            final Invitation invitation = this.currencyProvider.getInvitation();
            // INVISIBLE rather than GONE keeps the space of the title and date in the expanded
            // header's layout.
            this.expandedHeader.findViewById(R.id.tv_title).setVisibility(View.INVISIBLE);
            this.expandedHeader.findViewById(R.id.tv_event_date).setVisibility(View.INVISIBLE);
            this.invitationPresenter.setAvatar(loadedUser.getAvatarUrl(), new AvatarTransform(this.resources.getDimensionPixelSize(R.dimen.avatar_menu_profile_size)), R.drawable.avatar_rounded_placeholder_dark);
            // With the deep-link flag the text takes the user name and plan name; otherwise the
            // invitation text is inserted between them.
            this.invitationPresenter.setPrimaryText(this.featureFlags.isDeepLinkInvitation() ?
                    this.resources.getString(R.string.invitation_plan_deep_text, loadedUser.getName(), plan.getName()) :
                    this.resources.getString(R.string.invitation_plan_text, loadedUser.getName(), invitation.getText(), plan.getName()));
            this.invitationPresenter.setPrimaryTextColor(this.resources.getColor(R.color.white_background_clouds));
            this.invitationPresenter.setSecondaryTextColor(this.resources.getColor(R.color.white_text_72));
            // The secondary line is the plan's start-to-end range as formatted by the expanded
            // header presenter.
            this.invitationPresenter.setSecondaryText(this.expandedHeaderPresenter.formatDate(plan.getStartDate(), plan.getEndDate()));

            if (plan != null) {
                this.headerPresenter.bindInvitationView(this.galleryInvitationView);
            }

            // Both headers get the same title as the invitation view's primary text, chosen by the
            // deep-link flag, plus the plan's start and end dates.
            this.compressedHeaderPresenter.bindHeader(this.featureFlags.isDeepLinkInvitation() ? this.resources.getString(R.string.invitation_plan_deep_text, loadedUser.getName(), plan.getName()) :
                    this.invitationId == -1 ? plan.getName() : this.resources.getString(R.string.invitation_plan_text, loadedUser.getName(), invitation.getText(), plan.getName()), plan.getStartDate(), plan.getEndDate());
            this.expandedHeaderPresenter.bindHeader(this.featureFlags.isDeepLinkInvitation() ? this.resources.getString(R.string.invitation_plan_deep_text, loadedUser.getName(), plan.getName()) :
                    this.invitationId == -1 ? plan.getName() : this.resources.getString(R.string.invitation_plan_text, loadedUser.getName(), invitation.getText(), plan.getName()), plan.getStartDate(), plan.getEndDate());
        } else if (plan != null) {
            // No invitation id or no loaded profile: both headers show the plain plan name and
            // dates.
            this.compressedHeaderPresenter.bindHeader(plan.getName(), plan.getStartDate(), plan.getEndDate());
            this.expandedHeaderPresenter.bindHeader(plan.getName(), plan.getStartDate(), plan.getEndDate());
        }
    }


    @Override
    public void onEventMainThread(PrescriberEvent prescriberEvent) {
        // Any prescriber event hides the prescriber view; its contents are not read.
        this.prescriberView.setVisibility(View.GONE);
    }


    @Override
    public void onEventMainThread(CheckoutEvent checkoutEvent) {
        // After checkout the actions no longer show the invited state and are redrawn from the
        // cached plan, which may still be null.
        this.actionsPresenter.setInvited(false);
        this.actionsPresenter.updatePlan(this.plan);
    }


    @Override
    public void onEventMainThread(ErrorEvent errorEvent) {
        // On any error the actions are redrawn from the cached plan, null if no status has loaded
        // yet.
        this.actionsPresenter.updatePlan(this.plan);
    }


    @Override
    public NdefMessage createNdefMessage(NfcEvent nfcEvent) {
        // Stays null until a plan has loaded, so the NFC stack gets no message to push; otherwise
        // the share is tracked and the plan's share URL is wrapped in a message.
        NdefMessage ndefMessage = null;
        if(this.plan != null) {
            this.analytics.trackNfcShare("PlanDetail");
            ndefMessage = nfcMessageFactory.createMessage(this.plan.getShareUrl());
        }
        return ndefMessage;
    }
}
