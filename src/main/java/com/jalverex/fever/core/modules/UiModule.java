/*
 * Declares how the object graph builds UI collaborators such as presenters, gallery adapters,
 * share delegates, dialog listeners, MFS objects and the social login strategy provider. Each
 * static provider takes its dependencies as parameters, which are resolved from the graph, and
 * returns a new object built from them, sometimes a concrete class bound behind an interface type.
 * Several providers depend on others in this module, which forms chains such as UserViewPresenter
 * to FollowedUserViewPresenter to ListedUserViewPresenter, and GoToProfileUserPresenter to
 * FollowedGoToProfileUserPresenter to TrendsetterUserViewPresenter. Only MfsManager,
 * SocialLoginStrategyProvider and MFSHeaderDetector are @Singleton; every other binding yields a
 * fresh instance per injection.
 */
package com.jalverex.fever.core.modules;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.MfsManager;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.MfsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.ui.adapters.FeedItemGalleryAdapter;
import com.jalverex.fever.ui.adapters.GalleryAdapter;
import com.jalverex.fever.ui.adapters.SimpleGalleryAdapter;
import com.jalverex.fever.ui.adapters.headers.MFSHeaderDetector;
import com.jalverex.fever.ui.adapters.headers.MfsHeaderIdentifier;
import com.jalverex.fever.ui.controllers.login.FacebookSessionController;
import com.jalverex.fever.ui.controllers.login.GoogleApiClientController;
import com.jalverex.fever.ui.controllers.login.NullLoginStrategy;
import com.jalverex.fever.ui.controllers.login.SocialLoginStrategyProvider;
import com.jalverex.fever.ui.controllers.login.UpdateLoginStrategy;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.delegates.ShareCouponDelegate;
import com.jalverex.fever.ui.delegates.ShareFriendsRankingDelegate;
import com.jalverex.fever.ui.delegates.SharePlanDelegate;
import com.jalverex.fever.ui.listeners.ItemClickListener;
import com.jalverex.fever.ui.listeners.OnBackPressedDialogCancelListener;
import com.jalverex.fever.ui.listeners.OnBackPressedDialogClickListener;
import com.jalverex.fever.ui.presenters.ActionButtonPresenter;
import com.jalverex.fever.ui.presenters.CenteredActionBarPresenter;
import com.jalverex.fever.ui.presenters.NormalActionBarPresenter;
import com.jalverex.fever.ui.presenters.SearchActionBarPresenter;
import com.jalverex.fever.ui.presenters.SectionViewPresenter;
import com.jalverex.fever.ui.presenters.SettingsPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.CodeSelectorPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.ListedUserViewPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.TicketSelectorPresenterInterface;
import com.jalverex.fever.ui.presenters.mfs.MfsListPresenter;
import com.jalverex.fever.ui.presenters.plandetail.CodeSelectorPresenter;
import com.jalverex.fever.ui.presenters.plandetail.TicketSelectorPresenter;
import com.jalverex.fever.ui.presenters.users.FollowedGoToProfileUserPresenter;
import com.jalverex.fever.ui.presenters.users.FollowedUserViewPresenter;
import com.jalverex.fever.ui.presenters.users.GoToProfileUserPresenter;
import com.jalverex.fever.ui.presenters.users.ListedUserViewPresenter;
import com.jalverex.fever.ui.presenters.users.ProfileQuickReturnPresenter;
import com.jalverex.fever.ui.presenters.users.TrendsetterUserViewPresenter;
import com.jalverex.fever.ui.presenters.users.UserViewPresenter;
import com.jalverex.fever.ui.renderers.headers.HeaderRendererBuilder;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DisplayUtils;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.TimeProvider;
import com.romainpiel.shimmer.Shimmer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UiModule {

    /**
     * Binds the TicketSelectorPresenterInterface type to a new TicketSelectorPresenter, and the
     * five arguments go through in the order they are declared.
     */
    @Provides
    public static TicketSelectorPresenterInterface provideTicketSelectorPresenter(Resources resources, AppUtils appUtils,
                                                                        RequestFactory requestFactory, DataExecutor dataExecutor, UserPreferences userPreferences) {
        return new TicketSelectorPresenter(resources, appUtils, requestFactory, dataExecutor, userPreferences);
    }

    @Provides
    public static SectionViewPresenter provideSectionViewPresenter(AnimationUtils animationUtils,
                                                                   FontProvider fontProvider) {
        return new SectionViewPresenter(animationUtils, fontProvider);
    }

    @Provides
    public static SettingsPresenter provideSettingsPresenter(BusController busController, RequestFactory requestFactory,
                                            DataExecutor dataExecutor) {
        return new SettingsPresenter(busController, requestFactory, dataExecutor);
    }

    /**
     * The constructor takes the context first and the listener second, which is the reverse of
     * this method's parameter order.
     */
    @Provides
    public static FeedItemGalleryAdapter provideFeedGalleryAdapter(ItemClickListener itemClickListener, Context context) {
        return new FeedItemGalleryAdapter(context, itemClickListener);
    }

    /**
     * SharePlanDelegate and ShareCouponDelegate take AppUtils before Resources, whereas
     * ShareFriendsRankingDelegate below takes Resources first.
     */
    @Provides
    public static SharePlanDelegate provideSharePlanDelegate(Resources resources, AppUtils appUtils) {
        return new SharePlanDelegate(appUtils, resources);
    }

    @Provides
    public static ShareCouponDelegate provideShareCouponDelegate(Resources resources, AppUtils appUtils) {
        return new ShareCouponDelegate(appUtils, resources);
    }

    @Provides
    public static ShareFriendsRankingDelegate provideShareFriendsRankingDelegate(Resources resources, AppUtils appUtils) {
        return new ShareFriendsRankingDelegate(resources, appUtils);
    }

    /**
     * UserViewPresenter is unscoped, so each presenter that asks for one, such as
     * FollowedUserViewPresenter, gets its own new instance.
     */
    @Provides
    public static UserViewPresenter provideUserViewPresenter(com.g.b.ag imageLoader, Resources resources) {
        return new UserViewPresenter(imageLoader, resources);
    }

    /**
     * The user id is read from UserPreferences while this provider runs and is passed as a plain
     * argument, so a presenter built before the id changes holds the earlier value; because the
     * binding is unscoped, each new injection reads it again.
     */
    @Provides
    public static FollowedUserViewPresenter provideFollowedUserViewPresenter(BusController bus, UserPreferences userPreferences,
                                                                             Resources resources, AnimationUtils animationUtils, ClickFilter clickFilter,
                                                                             UserViewPresenter userViewPresenter) {
        return new FollowedUserViewPresenter(bus, resources, userViewPresenter, clickFilter, animationUtils, userPreferences.getUserId());
    }

    /**
     * Asking for ListedUserViewPresenterInterface builds a chain of a UserViewPresenter, a
     * FollowedUserViewPresenter around it, and then the ListedUserViewPresenter, all of them new
     * because none of the three is scoped.
     */
    @Provides
    public static ListedUserViewPresenterInterface provideListedUserViewPresenter(FollowedUserViewPresenter followedUserViewPresenter) {
        return new ListedUserViewPresenter(followedUserViewPresenter);
    }

    /**
     * Gets its own FollowedUserViewPresenter, separate from the one inside any
     * ListedUserViewPresenter, because that binding is unscoped.
     */
    @Provides
    public static ProfileQuickReturnPresenter provideProfileQuickReturnPresenter(FollowedUserViewPresenter followedUserViewPresenter,
                                                        Resources resources) {
        return new ProfileQuickReturnPresenter(followedUserViewPresenter, resources);
    }

    /**
     * The constructor takes AnimationUtils before Vibrator, which is the reverse of the parameter
     * order, while the other three arguments keep their order.
     */
    @Provides
    public static CodeSelectorPresenterInterface provideCodeSelectorPresenter(Vibrator vibrator, AnimationUtils animationUtils,
                                                 DataExecutor dataExecutor, RequestFactory requestFactory, ClickFilter clickFilter) {
        return new CodeSelectorPresenter(animationUtils, vibrator, dataExecutor, requestFactory, clickFilter);
    }

    /**
     * Both back-pressed dialog listeners are built from a BusController and are unscoped, so each
     * injection point gets a new listener.
     */
    @Provides
    public static OnBackPressedDialogClickListener provideDialogClickListener(BusController busProvider) {
        return new OnBackPressedDialogClickListener(busProvider);
    }

    @Provides
    public static OnBackPressedDialogCancelListener provideDialogCancelListener(BusController busProvider) {
        return new OnBackPressedDialogCancelListener(busProvider);
    }

    @Provides
    @Singleton
    public static MfsManager provideMfsManager(MfsPreferencesInterface mfsPreferencesInterface,
                                                   TimeProvider timeProvider, BusController busController, FeverFragmentManager feverFragmentManager,
                                                   AnalyticsTracker analyticsTracker) {
        return new MfsManager(mfsPreferencesInterface, timeProvider, busController, feverFragmentManager, analyticsTracker);
    }

    /**
     * Needs no dependencies; unlike MFSHeaderDetector further down it is unscoped, so each
     * MfsListPresenter gets its own identifier.
     */
    @Provides
    public static MfsHeaderIdentifier provideHeaderIdentifier() {
        return new MfsHeaderIdentifier();
    }

    /**
     * The arguments are passed in the exact reverse of the parameter list, that is resources,
     * renderer builder, bus, identifier and then request factory.
     */
    @Provides
    public static MfsListPresenter provideMfsListPresenter(RequestFactory requestFactory,
                                                           MfsHeaderIdentifier headerIdentifier, BusController busController,
                                                           HeaderRendererBuilder headerRendererBuilder, Resources resources) {
        return new MfsListPresenter(resources, headerRendererBuilder, busController, headerIdentifier, requestFactory);
    }

    /**
     * Wraps its single argument; a fresh HeaderRendererBuilder is made for each MfsListPresenter
     * because neither binding is scoped.
     */
    @Provides
    public static HeaderRendererBuilder provideHeaderRendererBuilder(com.f.a.d.f arrayDelegatesManager) {
        return new HeaderRendererBuilder(arrayDelegatesManager);
    }

    @Provides
    public static GoToProfileUserPresenter provideGoToProfileUserPresenter(Resources resources,
                                                                           com.g.b.ag imageLoader, BusController busController, ClickFilter clickFilter) {
        return new GoToProfileUserPresenter(clickFilter, busController, imageLoader, resources);
    }

    /**
     * Like the followed-user presenter above, this one wraps a freshly built
     * GoToProfileUserPresenter and reads the user id once, while the provider runs.
     */
    @Provides
    public static FollowedGoToProfileUserPresenter provideFollowedGoToProfileUserPresenter(
            UserPreferences userPreferences, AnimationUtils animationUtils, ClickFilter clickFilter,
            GoToProfileUserPresenter goToProfileUserPresenter, Resources resources, BusController busController) {
        return new FollowedGoToProfileUserPresenter(busController, resources, goToProfileUserPresenter,
                clickFilter, animationUtils, userPreferences.getUserId());
    }

    /**
     * Requesting this presenter first builds a GoToProfileUserPresenter and a
     * FollowedGoToProfileUserPresenter; only DisplayUtils is shared, because UtilsModule provides
     * it as a singleton.
     */
    @Provides
    public static TrendsetterUserViewPresenter provideTrendsetterUserViewPresenter(
            FollowedGoToProfileUserPresenter followedGoToProfileUserPresenter,
            com.g.b.ag imageLoader,
            DisplayUtils displayUtils) {
        // half of the display width
        return new TrendsetterUserViewPresenter(followedGoToProfileUserPresenter, imageLoader, displayUtils.getDisplaySize().x / 2);
    }

    /**
     * As a singleton, one provider serves the whole graph, so the four strategy objects it was
     * built with are shared by every class that injects it.
     */
    @Provides
    @Singleton
    public static SocialLoginStrategyProvider provideSocialLoginStrategyProvider(
            FacebookSessionController facebookSocialLoginStrategy,
            GoogleApiClientController googleApiClientController,
            NullLoginStrategy nullLoginStrategy, UpdateLoginStrategy updateLoginStrategy) {
        return new SocialLoginStrategyProvider(facebookSocialLoginStrategy, googleApiClientController,
                nullLoginStrategy, updateLoginStrategy);
    }

    /**
     * A singleton with no dependencies, so every injection shares one MFSHeaderDetector.
     */
    @Provides
    @Singleton
    public static MFSHeaderDetector provideHeaderDetector() {
        return new MFSHeaderDetector();
    }

    /**
     * Unscoped, so each injection point gets its own Shimmer.
     */
    @Provides
    public static Shimmer provideShimmer() {
        return new Shimmer();
    }

    @Provides
    public static ActionButtonPresenter provideActionButtonPresenter() {
        return new ActionButtonPresenter();
    }

    /**
     * The GalleryAdapter type is bound to SimpleGalleryAdapter; unlike the feed adapter above,
     * this constructor takes context then listener, matching the parameter order.
     */
    @Provides
    public static GalleryAdapter provideGalleryAdapter(Context context, ItemClickListener itemClickListener) {
        return new SimpleGalleryAdapter(context, itemClickListener);
    }

    /**
     * The centered and normal action bar presenters need only a FontProvider, while the search one
     * also needs an InputMethodManager.
     */
    @Provides
    public static CenteredActionBarPresenterInterface provideCenteredActionBarPresenter(FontProvider fontProvider) {
        return new CenteredActionBarPresenter(fontProvider);
    }

    @Provides
    public static NormalActionBarPresenterInterface provideNormalActionBarPresenter(FontProvider fontProvider) {
        return new NormalActionBarPresenter(fontProvider);
    }

    @Provides
    public static SearchActionBarPresenterInterface provideSearchActionBarPresenter(FontProvider fontProvider, InputMethodManager inputMethodManager) {
        return new SearchActionBarPresenter(fontProvider, inputMethodManager);
    }

}
