/*
 * Tells Dagger how to build the app's UI controllers. Each static @Provides method receives the
 * collaborators it needs as parameters, Dagger resolves those from other bindings, and the method
 * calls a constructor and returns the result under an interface or class type. Dagger matches each
 * request by that return type, so a method's name has no effect on which binding is used. Three
 * providers are @Singleton, so MainActivityInterface, LoginListener and TabNavigator are each
 * built once per component and shared; every other provider runs again for each injection and
 * returns a fresh controller. Some providers consume the output of others: LoginListener goes to
 * the landing controller, TabNavigator to the people, friends, paginated-list and search
 * controllers, ProfileControllerInterface to HashtagsPageController, and TicketDetailPresenter to
 * TicketDetailController.
 */
package com.jalverex.fever.core.modules;

import android.content.ClipboardManager;
import android.content.res.Resources;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import com.b.a.b_2;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.analytics.TalvivelController;
import com.jalverex.fever.core.common.SessionManager;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.bus.StickyBus;
import com.jalverex.fever.core.common.preferences.FriendsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.PreferencesManager;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.core.networking.NetworkManager;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.repositories.PlanRepository;
import com.jalverex.fever.datamodel.repositories.UserRepository;
import com.jalverex.fever.datamodel.repositories.memory.MemoryPlanRepository;
import com.jalverex.fever.ui.controllers.interfaces.CalendarControllerContract;
import com.jalverex.fever.ui.controllers.interfaces.CreditCardControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.CodeControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.ControllerLifecycle;
import com.jalverex.fever.ui.controllers.interfaces.ControllerLifecycle2;
import com.jalverex.fever.ui.controllers.interfaces.LandingControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.LoginListener;
import com.jalverex.fever.ui.controllers.interfaces.MainActivityInterface;
import com.jalverex.fever.ui.controllers.interfaces.MfsControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.NotificationsControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.PurchaseCompletedController2;
import com.jalverex.fever.ui.controllers.interfaces.RegisteredFriendsContract;
import com.jalverex.fever.ui.controllers.interfaces.ScreenModeController;
import com.jalverex.fever.ui.controllers.interfaces.SearchController2;
import com.jalverex.fever.ui.controllers.interfaces.TabLifecycle;
import com.jalverex.fever.ui.controllers.interfaces.TabNavigator;
import com.jalverex.fever.ui.controllers.interfaces.TicketViewController;
import com.jalverex.fever.ui.controllers.interfaces.ToolbarController;
import com.jalverex.fever.ui.controllers.interfaces.TrendsettersControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.WalletCallbacks;
import com.jalverex.fever.ui.controllers.interfaces.WalletControllerInterface;
import com.jalverex.fever.ui.controllers.calendar.CalendarController;
import com.jalverex.fever.ui.controllers.calendar.MainCalendarController;
import com.jalverex.fever.ui.controllers.feed.FeedController;
import com.jalverex.fever.ui.controllers.giveaway.GiveawayController;
import com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController;
import com.jalverex.fever.ui.controllers.login.LoginController;
import com.jalverex.fever.ui.controllers.login.LoginHelper;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.controllers.mainactivity.MainActivityController;
import com.jalverex.fever.ui.controllers.mainactivity.MainActivityNavigator;
import com.jalverex.fever.ui.controllers.mfs.MfsController;
import com.jalverex.fever.ui.controllers.onboarding.CitySelectionController;
import com.jalverex.fever.ui.controllers.onboarding.LandingController;
import com.jalverex.fever.ui.controllers.onboarding.RegisteredFriendsController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.DelegatedPaginatedController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.HashtagsPageController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.HashtagsPaginatedController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.ListPaginatedController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.OnboardingHashtagsController;
import com.jalverex.fever.ui.controllers.paginatedcontroller.SimplePaginatedController;
import com.jalverex.fever.ui.controllers.people.PeopleController;
import com.jalverex.fever.ui.controllers.people.TrendsettersController;
import com.jalverex.fever.ui.controllers.plandetail.CodeController;
import com.jalverex.fever.ui.controllers.plandetail.CreditCardController;
import com.jalverex.fever.ui.controllers.plandetail.PurchaseCompletedController;
import com.jalverex.fever.ui.controllers.plandetail.TicketSelectorController;
import com.jalverex.fever.ui.controllers.profile.NotificationsController;
import com.jalverex.fever.ui.controllers.profile.ProfileController;
import com.jalverex.fever.ui.controllers.profile.WalletController;
import com.jalverex.fever.ui.controllers.search.SearchController;
import com.jalverex.fever.ui.controllers.tickets.TicketDetailController;
import com.jalverex.fever.ui.controllers.tickets.TicketListContract;
import com.jalverex.fever.ui.controllers.tickets.TicketListController;
import com.jalverex.fever.ui.styles.PlanStyle;
import com.jalverex.fever.ui.delegates.CouponDelegate;
import com.jalverex.fever.ui.delegates.ListDelegate;
import com.jalverex.fever.ui.delegates.RequestDelegate;
import com.jalverex.fever.ui.listeners.CancelListener;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.listeners.DismissListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.giveaway.GiveawayHeaderPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.CodeContract;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarView;
import com.jalverex.fever.ui.presenters.interfaces.TicketSelectorContract;
import com.jalverex.fever.ui.presenters.mfs.MfsListPresenter;
import com.jalverex.fever.ui.presenters.plandetail.TicketDetailPresenter;
import com.jalverex.fever.ui.presenters.plandetail.TicketViewPresenter;
import com.jalverex.fever.ui.presenters.users.TrendsetterUserViewPresenter;
import com.jalverex.fever.ui.presenters.users.UserViewPresenter;
import com.jalverex.fever.ui.searchables.SearchableFactory;
import com.jalverex.fever.ui.common.callbacks.MfsCallbacks;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ApplicationDataUtils;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.CardValidator;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DeviceInfo;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.ImageLoader;
import com.jalverex.fever.utils.RatingPrompt;
import com.jalverex.fever.utils.ShareUtils;
import com.jalverex.fever.utils.StartupManager;
import com.jalverex.fever.utils.TimeProvider;
import com.jalverex.fever.utils.timer.CountdownTimer;
import com.f.a.b.a_2;
import com.g.b.ag;
import com.romainpiel.shimmer.c_2;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module providing the UI controllers.
 */
@Module
public class ControllerModule {
    // region General
    @Singleton
    @Provides
    public static MainActivityInterface provideNavigationController(SessionPreferencesInterface sessionPreferences,
                                                                    StickyBus stickyBus, BusController busController) {
        // The arguments run in the reverse of the parameter list: bus controller, sticky bus, then
        // session preferences. Java binds arguments by position, so this order, not the parameter
        // order, is what the constructor receives. Because the method is @Singleton, every
        // MainActivityInterface request in the component gets this one object, and any state it
        // keeps is shared by all of its users.
        return new MainActivityController(busController, stickyBus, sessionPreferences);
    }

    @Singleton
    @Provides
    public static LoginListener provideLoginController(BusController busController,
                                                       AnalyticsTracker analyticsTracker,
                                                       SessionPreferencesInterface sessionPreferences,
                                                       LoginHelper loginHelper,
                                                       FriendsPreferencesInterface friendsPreferences, FeverFragmentManager feverFragmentManager) {
        // Relative to the parameter list, the first and third arguments are swapped: session
        // preferences comes first and the bus controller third. The login helper, friends
        // preferences and fragment manager follow in declared order. Keep this call aligned with
        // the constructor if either side changes, because the arguments bind by position.
        return new LoginController(sessionPreferences, analyticsTracker, busController, loginHelper, friendsPreferences, feverFragmentManager);
    }
    // endregion

    // region Tab navigation
    @Singleton
    @Provides
    public static TabNavigator provideMainActivityController(BusController busController,
                                                              RequestFactory requestFactory,
                                                              DataExecutor dataExecutor) {
        // Being @Singleton, this one MainActivityNavigator is the TabNavigator for every consumer
        // in this module: PeopleController, RegisteredFriendsController, the delegated and list
        // paginated controllers and SearchController all receive the same object. Any state it
        // holds is therefore seen by all of them. The arguments follow the parameter order.
        return new MainActivityNavigator(busController, requestFactory, dataExecutor);
    }
    // endregion

    // region Onboarding
    @Provides
    public static ControllerLifecycle provideCitySelectionController(BusController busController,
                                                                     RequestFactory requestFactory,
                                                                     DataExecutor dataExecutor,
                                                                     TimeProvider timeProvider,
                                                                     DeviceInfo deviceInfo,
                                                                     ClickFilter clickFilter,
                                                                     FeverFragmentManager feverFragmentManager,
                                                                     AnalyticsTracker analyticsTracker,
                                                                     ToolbarController toolbarController,
                                                                     ScreenModeController screenModeController,
                                                                     FontProvider fontProvider,
                                                                     Resources resources,
                                                                     DotsIndicatorFactory dotsIndicatorFactory,
                                                                     ImageLoader imageLoader,
                                                                     UserPreferences userPreferences,
                                                                     SessionPreferencesInterface sessionPreferences,
                                                                     EmptyViewPresenter emptyViewPresenter,
                                                                     ag picasso) {
        // Unscoped, so each injection builds a new CitySelectionController. The first fourteen
        // arguments reverse the first fourteen parameters: the list starts with imageLoader and
        // ends with busController, while the parameters start with busController and end with
        // imageLoader. The last four arguments, userPreferences, sessionPreferences,
        // emptyViewPresenter and picasso, keep their declared order. When a constructor parameter
        // is added, place its argument by constructor position, not by where it sits in this
        // method's signature.
        return new CitySelectionController(imageLoader, dotsIndicatorFactory, resources, fontProvider, screenModeController, toolbarController, analyticsTracker, feverFragmentManager, clickFilter, deviceInfo, timeProvider, dataExecutor, requestFactory, busController, userPreferences, sessionPreferences, emptyViewPresenter, picasso);
    }

    /**
     * Supplies CalendarControllerContract with a new CalendarController on each injection. Besides
     * the shared UI helpers, it draws on PlanRepository, ABTestTrunk and SessionManager, the
     * imageRequester binding, and the load-more and empty-view presenters, all resolved by Dagger
     * from their own bindings.
     */
    @Provides
    public static CalendarControllerContract provideCalendarController(DotsIndicatorFactory dotsIndicatorFactory,
                                                                FontProvider fontProvider,
                                                                FeverFragmentManager feverFragmentManager,
                                                                AnalyticsTracker analyticsTracker,
                                                                Resources resources,
                                                                AnimationUtils animationUtils,
                                                                PreferencesManager preferencesManager,
                                                                RequestFactory requestFactory,
                                                                DataExecutor dataExecutor,
                                                                BusController busController,
                                                                FLog fLog,
                                                                TimeProvider timeProvider,
                                                                ClickFilter clickFilter,
                                                                ABTestTrunk abTestTrunk,
                                                                PlanRepository planRepository,
                                                                a_2 imageRequester,
                                                                LoadMorePresenter loadMorePresenter, EmptyViewPresenter emptyViewPresenter, SessionManager sessionManager) {
        // Most arguments reverse the parameter list, running from planRepository back to
        // dotsIndicatorFactory. The exception is preferencesManager, the seventh parameter: it is
        // left out of that reversed run and passed after sessionManager. After those two come
        // loadMorePresenter and emptyViewPresenter in declared order. Because binding is
        // positional, moving any one of these arguments changes what the constructor receives.
        return new CalendarController(planRepository, imageRequester, abTestTrunk, clickFilter, timeProvider, fLog, busController, dataExecutor, requestFactory, animationUtils, resources, analyticsTracker, feverFragmentManager, fontProvider, dotsIndicatorFactory, sessionManager, preferencesManager, loadMorePresenter, emptyViewPresenter);
    }

    /**
     * Returns the concrete MainCalendarController rather than an interface, so an injection site
     * has to request that class type to get this binding. It is unscoped and builds a new instance
     * per request. It receives both BusController and StickyBus, which are two separate bindings.
     */
    @Provides
    public static MainCalendarController provideMainCalendarController(FontProvider fontProvider,
                                                                       FeverFragmentManager feverFragmentManager,
                                                                       Resources resources,
                                                                       PreferencesManager preferencesManager,
                                                                       ToolbarController toolbarController,
                                                                       NormalActionBarView actionBarView,
                                                                       ScreenModeController screenModeController,
                                                                       BusController busController,
                                                                       StickyBus stickyBus,
                                                                       FLog fLog) {
        // The first seven arguments reverse the first seven parameters, running from
        // screenModeController back to fontProvider. busController, stickyBus and fLog then follow
        // in declared order.
        return new MainCalendarController(screenModeController, actionBarView, toolbarController, preferencesManager, resources, feverFragmentManager, fontProvider, busController, stickyBus, fLog);
    }

    @Provides
    public static PeopleController providePeopleController(FontProvider fontProvider,
                                                           FeverFragmentManager feverFragmentManager,
                                                           Resources resources,
                                                           PreferencesManager preferencesManager,
                                                           ToolbarController toolbarController,
                                                           NormalActionBarView actionBarView,
                                                           ScreenModeController screenModeController,
                                                           TabNavigator tabNavigator,
                                                           BusController busController,
                                                           FLog fLog) {
        // The first six arguments reverse the first six parameters, running from actionBarView
        // back to fontProvider. After them, tabNavigator is passed before screenModeController,
        // which swaps their declared order, and busController and fLog close the list as declared.
        return new PeopleController(actionBarView, toolbarController, preferencesManager, resources, feverFragmentManager, fontProvider, tabNavigator, screenModeController, busController, fLog);
    }

    @Provides
    public static LandingControllerInterface provideLandingController(
            BusController busController, Resources resources,
            FontProvider fontProvider, ScreenModeController screenModeController,
            ToolbarController toolbarController, AnimationUtils animationUtils,
            FeverFragmentManager feverFragmentManager, AnalyticsTracker analyticsTracker,
            StartupManager startupManager, DeviceInfo deviceInfo, LoginListener loginListener,
            DotsIndicatorFactory dotsIndicatorFactory,
            SessionPreferencesInterface sessionPreferences,
            c_2 shimmerAnimator, TalvivelController talvivelController, TalvivelPreferencesInterface talvivelPreferencesInterface,
            ag picasso, UserViewPresenter userViewPresenter) {
        // picasso is passed after userViewPresenter, and talvivelPreferencesInterface is passed last,
        // both out of parameter order; arguments are positional, so keep them aligned with the
        // constructor.
        return new LandingController(deviceInfo, startupManager, analyticsTracker, feverFragmentManager, animationUtils, toolbarController, screenModeController, fontProvider, resources, busController, loginListener, dotsIndicatorFactory, sessionPreferences, shimmerAnimator, talvivelController, userViewPresenter, picasso, talvivelPreferencesInterface);
    }


    /**
     * Supplies TabLifecycle with a new FeedController for each injection. Alongside the shared
     * helpers, it needs UserRepository, the imageRequester binding, StickyBus and the load-more
     * and empty-view presenters.
     */
    @Provides
    public static TabLifecycle provideFeedController(BusController busController,
                                                              RequestFactory requestFactory,
                                                              DataExecutor dataExecutor,
                                                              AnalyticsTracker analyticsTracker,
                                                              PreferencesManager preferencesManager,
                                                              ClickFilter clickFilter,
                                                              AnimationUtils animationUtils,
                                                              FontProvider fontProvider,
                                                              Resources resources,
                                                              FeverFragmentManager feverFragmentManager,
                                                              NormalActionBarView actionBarView,
                                                              ScreenModeController screenModeController,
                                                              DotsIndicatorFactory dotsIndicatorFactory,
                                                              UserRepository userRepository,
                                                              a_2 imageRequester,
                                                              ToolbarController toolbarController,
                                                              LoadMorePresenter loadMorePresenter, EmptyViewPresenter emptyViewPresenter, StickyBus stickyBus) {
        // The first fifteen arguments reverse the first fifteen parameters, running from
        // imageRequester back to busController. toolbarController comes next. stickyBus, the last
        // parameter, is then moved ahead of loadMorePresenter and emptyViewPresenter. Keep these
        // positions tied to the constructor when it changes.
        return new FeedController(imageRequester, userRepository, dotsIndicatorFactory, screenModeController, actionBarView, feverFragmentManager, resources, fontProvider, animationUtils, clickFilter, preferencesManager, analyticsTracker, dataExecutor, requestFactory, busController, toolbarController,stickyBus, loadMorePresenter, emptyViewPresenter);
    }
    // endregion

    // region Friends
    @Provides
    public static RegisteredFriendsContract provideRegisteredFriendsController(
            Resources resources,
            FriendsPreferencesInterface friendsPreferences,
            BusController busController,
            FontProvider fontProvider,
            EmptyViewPresenter emptyViewPresenter,
            a_2 imageRequester,
            AnalyticsTracker analyticsTracker,
            TabNavigator tabNavigator,
            DataExecutor dataExecutor,
            RequestFactory requestFactory,
            CenteredActionBarPresenterInterface actionBarPresenter,
            ScreenModeController screenModeController,
            ClickFilter clickFilter,
            PreferencesManager preferencesManager,
            FeverFragmentManager fragmentManager,
            ToolbarController toolbarController,
            ClickListener clickListener,
            TalvivelController talvivelController) {
        // These arguments follow the parameter list exactly, so this call can be checked against
        // the signature directly. The tabNavigator passed here is the @Singleton navigator shared
        // with the other consumers, and every injection of RegisteredFriendsContract creates a new
        // controller.
        return new RegisteredFriendsController(resources, friendsPreferences, busController, fontProvider, emptyViewPresenter, imageRequester, analyticsTracker, tabNavigator, dataExecutor, requestFactory, actionBarPresenter, screenModeController, clickFilter, preferencesManager, fragmentManager, toolbarController, clickListener, talvivelController);
    }
    // endregion

    // region Notifications
    @Provides
    public static NotificationsControllerInterface provideNotificationsController(
            ToolbarController toolbarController,
            BusController busController,
            DataExecutor dataExecutor,
            RequestFactory requestFactory,
            UserPreferences userPreferences,
            ClickFilter clickFilter,
            Resources resources,
            ScreenModeController screenModeController,
            FontProvider fontProvider,
            AnimationUtils animationUtils,
            CenteredActionBarPresenterInterface actionBarPresenter,
            DotsIndicatorFactory dotsIndicatorFactory,
            EmptyViewPresenter emptyViewPresenter,
            LoadMorePresenter loadMorePresenter,
            a_2 imageRequester,
            ClickListener clickListener) {
        // The first twelve arguments reverse the first twelve parameters, running from
        // dotsIndicatorFactory back to toolbarController. After them, loadMorePresenter is passed
        // before emptyViewPresenter, the reverse of their declared order. imageRequester and
        // clickListener finish the list as declared.
        return new NotificationsController(dotsIndicatorFactory, actionBarPresenter, animationUtils, fontProvider, screenModeController, resources, clickFilter, userPreferences, requestFactory, dataExecutor, busController, toolbarController, loadMorePresenter, emptyViewPresenter, imageRequester, clickListener);
    }
    // endregion

    // region Ticket Selector and Credit Card
    @Provides
    public static TicketViewController provideTicketSelectorController(
            DataExecutor dataExecutor,
            RequestFactory requestFactory,
            FeverFragmentManager feverFragmentManager,
            UserPreferences userPreferences,
            AnalyticsTracker analyticsTracker,
            ClickFilter clickFilter,
            FLog fLog,
            ToolbarController toolbarController,
            ScreenModeController feverFragmentController,
            BusController busController,
            Resources resources,
            FontProvider fontProvider,
            ABTestTrunk abTestTrunk,
            TicketSelectorContract ticketSelectorContract,
            ClickListener clickListener) {
        // The first thirteen arguments reverse the first thirteen parameters, running from
        // abTestTrunk back to dataExecutor. ticketSelectorContract and clickListener keep their
        // declared order. The parameter named feverFragmentController is the ScreenModeController
        // binding, passed fifth, and is a different object from feverFragmentManager, which is
        // passed eleventh.
        return new TicketSelectorController(abTestTrunk, fontProvider, resources, busController, feverFragmentController, toolbarController, fLog, clickFilter, analyticsTracker, userPreferences, feverFragmentManager, requestFactory, dataExecutor, ticketSelectorContract, clickListener);
    }

    /**
     * Builds a new CreditCardControllerInterface on each injection. Unlike most providers here, it
     * takes no BusController. It receives the eventBus binding, the concrete MemoryPlanRepository,
     * CardValidator and the platform InputMethodManager, each resolved by Dagger from its own
     * binding.
     */
    @Provides
    public static CreditCardControllerInterface provideCreditCardController(
            FeverFragmentManager feverFragmentManager,
            ClickFilter clickFilter,
            FontProvider fontProvider,
            Resources resources,
            ScreenModeController screenModeController,
            ToolbarController toolbarController,
            CenteredActionBarPresenterInterface actionBarPresenter,
            TimeProvider timeProvider,
            MemoryPlanRepository memoryPlanRepository,
            b_2 eventBus,
            CardValidator cardValidator,
            ClickListener clickListener,
            InputMethodManager inputMethodManager,
            FLog fLog) {
        // The first eleven arguments reverse the first eleven parameters, running from
        // cardValidator back to feverFragmentManager. clickListener, inputMethodManager and fLog
        // then follow in declared order.
        return new CreditCardController(cardValidator, eventBus, memoryPlanRepository, timeProvider, actionBarPresenter, toolbarController, screenModeController, resources, fontProvider, clickFilter, feverFragmentManager, clickListener, inputMethodManager, fLog);
    }
    // endregion

    // region Purchase completed
    @Provides
    public static PurchaseCompletedController2 providePurchaseCompletedController(
            FeverFragmentManager feverFragmentManager,
            AnimationUtils animationUtils,
            RequestFactory requestFactory,
            DataExecutor dataExecutor,
            AnalyticsTracker analyticsTracker,
            BusController busController,
            ClickFilter clickFilter,
            Resources resources,
            ScreenModeController screenModeController,
            ToolbarController toolbarController,
            AppUtils appUtils,
            EmptyViewPresenter emptyViewPresenter,
            RatingPrompt ratingPrompt,
            TicketViewPresenter ticketViewPresenter,
            UserPreferences userPreferences,
            MemoryPlanRepository memoryPlanRepository,
            ClickListener clickListener, SessionManager sessionManager, TalvivelPreferencesInterface talvivelPreferencesInterface) {
        // sessionManager is passed before memoryPlanRepository, and talvivelPreferencesInterface
        // comes last, so positional order here differs from the parameter order.
        return new PurchaseCompletedController(ratingPrompt, emptyViewPresenter, appUtils, toolbarController, screenModeController, resources, clickFilter, busController, analyticsTracker, dataExecutor, requestFactory, animationUtils, feverFragmentManager, ticketViewPresenter, userPreferences, sessionManager, memoryPlanRepository, clickListener, talvivelPreferencesInterface);
    }

    // endregion

    // region Plan Search/MFS/Giveaway

    @Provides
    public static DelegatedPaginatedController provideDelegatedPaginatedController(Resources resources,
                                                                                    BusController busController,
                                                                                    EmptyViewPresenter emptyViewPresenter,
                                                                                    LoadMorePresenter loadMorePresenter,
                                                                                    DotsIndicatorFactory dotsIndicatorFactory,
                                                                                    FontProvider fontProvider,
                                                                                    a_2 imageRequester,
                                                                                    ToolbarController toolbarController,
                                                                                    ListDelegate listDelegate, TabNavigator tabNavigator,
                                                                                    ClickFilter clickFilter,
                                                                                    CenteredActionBarPresenterInterface actionBarPresenter,
                                                                                    ScreenModeController screenModeController, ClickListener clickListener) {
        // These arguments match the parameter order one for one. The tabNavigator is the shared
        // @Singleton navigator, and the ListDelegate comes from its own binding. The return type
        // is the concrete DelegatedPaginatedController, so an injection site must request that
        // class to get this binding.
        return new DelegatedPaginatedController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController, listDelegate, tabNavigator, clickFilter, actionBarPresenter, screenModeController, clickListener);
    }
    /**
     * Takes the same dependencies as provideDelegatedPaginatedController plus RequestFactory and
     * DataExecutor, and returns the concrete ListPaginatedController. It is unscoped, so each
     * request builds a new controller.
     */
    @Provides
    public static ListPaginatedController provideListPaginatedController(Resources resources,
                                                                                    BusController busController,
                                                                                    EmptyViewPresenter emptyViewPresenter,
                                                                                    LoadMorePresenter loadMorePresenter,
                                                                                    DotsIndicatorFactory dotsIndicatorFactory,
                                                                                    FontProvider fontProvider,
                                                                                    a_2 imageRequester,
                                                                                    ToolbarController toolbarController,
                                                                                    ListDelegate listDelegate, TabNavigator tabNavigator,
                                                                                    ClickFilter clickFilter,
                                                                                    CenteredActionBarPresenterInterface actionBarPresenter,
                                                                                    ScreenModeController screenModeController,
                                                                                    RequestFactory requestFactory,
                                                                                    DataExecutor dataExecutor, ClickListener clickListener) {
        // The arguments match the parameter order except that dataExecutor is passed before
        // requestFactory, the reverse of how they are declared. That swap changes which
        // constructor slot each one fills.
        return new ListPaginatedController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController, listDelegate, tabNavigator, clickFilter, actionBarPresenter, screenModeController, dataExecutor, requestFactory, clickListener);
    }
    // endregion

    // region Profile

    @Provides
    public static WalletControllerInterface provideWalletController(DataExecutor dataExecutor,
                                                                    UserPreferences userPreferences,
                                                                    ToolbarController toolbarController,
                                                                    FontProvider fontProvider,
                                                                    ScreenModeController screenModeController,
                                                                    EmptyViewPresenter emptyViewPresenter,
                                                                    CenteredActionBarPresenterInterface actionBarPresenter,
                                                                    SearchActionBarView actionBarView,
                                                                    Resources resources,
                                                                    CouponDelegate couponDelegate,
                                                                    BusController busController,
                                                                    ShareUtils shareUtils,
                                                                    DotsIndicatorFactory dotsIndicatorFactory,
                                                                    AppUtils appUtils,
                                                                    RequestFactory requestFactory,
                                                                    AnalyticsTracker analyticsTracker,
                                                                    AnimationUtils animationUtils,
                                                                    ClickListener clickListener,
                                                                    WalletCallbacks walletCallbacks,
                                                                    ClipboardManager clipboardManager,
                                                                    ApplicationDataUtils applicationDataUtils,
                                                                    CardValidator cardValidator) {
        // The argument order has no simple relation to the parameters. appUtils is passed first
        // although it is the fourteenth parameter. requestFactory moves from fifteenth to
        // eighteenth, after clickListener. Only the final four, walletCallbacks, clipboardManager,
        // applicationDataUtils and cardValidator, keep their declared positions. The controller
        // receives two action-bar collaborators, CenteredActionBarPresenterInterface and
        // SearchActionBarView, passed fourth and fifth. When editing, check each argument against
        // the constructor, not this signature.
        return new WalletController(appUtils, dotsIndicatorFactory, shareUtils, actionBarPresenter, actionBarView, resources, couponDelegate, busController, emptyViewPresenter, screenModeController, fontProvider, toolbarController, userPreferences, dataExecutor, animationUtils, analyticsTracker, clickListener, requestFactory, walletCallbacks, clipboardManager, applicationDataUtils, cardValidator);
    }


    /**
     * Builds a new TrendsettersControllerInterface on each injection. It asks Dagger for three
     * TrendsetterUserViewPresenter parameters, and Dagger resolves each one separately. Whether
     * they are three distinct objects depends on how TrendsetterUserViewPresenter is bound.
     */
    @Provides
    public static TrendsettersControllerInterface provideTrendsettersController(UserPreferences userPreferences,
                                                                                FontProvider fontProvider,
                                                                                DeviceInfo deviceInfo,
                                                                                DataExecutor dataExecutor,
                                                                                Resources resources,
                                                                                FeverFragmentManager fragmentManager,
                                                                                ClickFilter clickFilter,
                                                                                BusController busController,
                                                                                a_2 imageRequester,
                                                                                LoadMorePresenter loadMorePresenter,
                                                                                EmptyViewPresenter emptyViewPresenter,
                                                                                ag picasso,
                                                                                RequestFactory requestFactory,
                                                                                TrendsetterUserViewPresenter trendsetterUserViewPresenterOne,
                                                                                TrendsetterUserViewPresenter trendsetterUserViewPresenterTwo,
                                                                                TrendsetterUserViewPresenter trendsetterUserViewPresenterThree, StickyBus stickyBus) {
        // Most arguments reverse the first twelve parameters, running from picasso back to
        // userPreferences, but requestFactory is inserted after fragmentManager. The three
        // presenters go in as One, Two, Three, so swapping them changes which slot each fills. A
        // new PlanStyle is created here on every call rather than injected, so no two controllers
        // share one.
        return new TrendsettersController(picasso, emptyViewPresenter, loadMorePresenter, imageRequester, busController, clickFilter, fragmentManager, requestFactory, resources, dataExecutor, deviceInfo, fontProvider, userPreferences, trendsetterUserViewPresenterOne, trendsetterUserViewPresenterTwo, trendsetterUserViewPresenterThree, stickyBus, new PlanStyle());
    }

    //endregion

    //region Search

    @Provides
    public static SearchController2 provideSearchController(ScreenModeController screenModeController,
                                                                    ClickFilter clickFilter,
                                                                    FontProvider fontProvider,
                                                                    Resources resources,
                                                                    BusController busController,
                                                                    ToolbarController toolbarController,
                                                                    TabNavigator tabNavigator,
                                                                    SearchActionBarView actionBarView,
                                                                    LoadMorePresenter loadMorePresenter,
                                                                    EmptyViewPresenter emptyViewPresenter,
                                                                    a_2 imageRequester,
                                                                    SearchableFactory searchableFactory,
                                                                    ClickListener clickListener) {
        return new SearchController(searchableFactory, imageRequester, emptyViewPresenter, loadMorePresenter, actionBarView, tabNavigator, toolbarController, busController, resources, fontProvider, clickFilter, screenModeController, clickListener);
    }
    // endregion

    @Provides
    public static ProfileControllerInterface provideProfileController(Resources resources, UserPreferences userPreferences) {
        // The two arguments reverse the parameter order. This provider is unscoped, so each
        // ProfileControllerInterface request, including the one made by
        // provideHashtagsPageController, gets its own new ProfileController.
        return new ProfileController(userPreferences, resources);
    }

    /**
     * Returns the concrete HashtagsPageController. Its ProfileControllerInterface parameter is
     * built by provideProfileController above, and it also draws on NetworkManager, TimeProvider
     * and AnalyticsTracker. A new controller is created for each injection.
     */
    @Provides
    public static HashtagsPageController provideHashtagsPageController(Resources resources,
                                                                       BusController busController,
                                                                       EmptyViewPresenter emptyViewPresenter,
                                                                       LoadMorePresenter loadMorePresenter,
                                                                       DotsIndicatorFactory dotsIndicatorFactory,
                                                                       FontProvider fontProvider,
                                                                       a_2 imageRequester,
                                                                       ToolbarController toolbarController,
                                                                       TimeProvider timeProvider,
                                                                       DataExecutor dataExecutor,
                                                                       RequestFactory requestFactory,
                                                                       ScreenModeController screenModeController,
                                                                       CenteredActionBarPresenterInterface actionBarPresenter,
                                                                       ClickFilter clickFilter,
                                                                       AnalyticsTracker analyticsTracker, ProfileControllerInterface profileController,
                                                                       ClickListener clickListener, NetworkManager networkManager) {
        // These arguments follow the parameter list in the same order, so a new constructor
        // parameter only needs to be added in the matching position on both sides.
        return new HashtagsPageController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController, timeProvider, dataExecutor, requestFactory, screenModeController, actionBarPresenter, clickFilter, analyticsTracker, profileController, clickListener, networkManager);
    }

    /**
     * Returns the concrete HashtagsPaginatedController and creates a new one per injection. It is
     * the only provider here besides the onboarding variant below that takes the platform
     * Vibrator.
     */
    @Provides
    public static HashtagsPaginatedController provideHashtagsPaginatedController(Resources resources,
                                                                                 BusController busController,
                                                                                 EmptyViewPresenter emptyViewPresenter,
                                                                                 LoadMorePresenter loadMorePresenter,
                                                                                 DotsIndicatorFactory dotsIndicatorFactory,
                                                                                 FontProvider fontProvider,
                                                                                 a_2 imageRequester,
                                                                                 ToolbarController toolbarController,
                                                                                 CenteredActionBarPresenterInterface actionBarPresenter,
                                                                                 ScreenModeController screenModeController,
                                                                                 ClickFilter clickFilter, AnimationUtils animationUtils, RequestFactory requestFactory,
                                                                                 DataExecutor dataExecutor,
                                                                                 UserPreferences userPreferences,
                                                                                 ClickListener clickListener,
                                                                                 Vibrator vibrator) {
        // The arguments are passed in exactly the declared parameter order.
        return new HashtagsPaginatedController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController, actionBarPresenter, screenModeController, clickFilter, animationUtils, requestFactory, dataExecutor, userPreferences, clickListener, vibrator);
    }

    /**
     * Returns the concrete OnboardingHashtagsController. It takes the same dependencies as
     * provideHashtagsPaginatedController plus SessionPreferencesInterface, AnalyticsTracker and
     * FeverFragmentManager. Dagger binds it by that return type, not by the method name.
     */
    @Provides
    public static OnboardingHashtagsController provideTagsPaginatedController(Resources resources,
                                                                                 BusController busController,
                                                                                 EmptyViewPresenter emptyViewPresenter,
                                                                                 LoadMorePresenter loadMorePresenter,
                                                                                 DotsIndicatorFactory dotsIndicatorFactory,
                                                                                 FontProvider fontProvider,
                                                                                 a_2 imageRequester,
                                                                                 ToolbarController toolbarController,
                                                                                 CenteredActionBarPresenterInterface actionBarPresenter,
                                                                                 ScreenModeController screenModeController,
                                                                                 ClickFilter clickFilter, AnimationUtils animationUtils, RequestFactory requestFactory,
                                                                                 DataExecutor dataExecutor,
                                                                                 UserPreferences userPreferences,
                                                                                 SessionPreferencesInterface sessionPreferences,
                                                                                 AnalyticsTracker analyticsTracker,
                                                                                 FeverFragmentManager fragmentManager,
                                                                                 ClickListener clickListener,
                                                                                 Vibrator vibrator) {
        // The arguments match the parameter order except that analyticsTracker comes before
        // sessionPreferences, swapping the two declared positions.
        return new OnboardingHashtagsController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController, actionBarPresenter, screenModeController, clickFilter, animationUtils, requestFactory, dataExecutor,userPreferences, analyticsTracker, sessionPreferences, fragmentManager, clickListener, vibrator);
    }

    /**
     * Returns the concrete SimplePaginatedController, built new per injection. Unlike the other
     * paginated controllers here, it receives no ScreenModeController or action-bar presenter. It
     * does receive ShareUtils and a RequestDelegate.
     */
    @Provides
    public static SimplePaginatedController provideSimplePaginatedController(Resources resources,
                                                                             BusController busController,
                                                                             EmptyViewPresenter emptyViewPresenter,
                                                                             LoadMorePresenter loadMorePresenter,
                                                                             DotsIndicatorFactory dotsIndicatorFactory,
                                                                             FontProvider fontProvider,
                                                                             a_2 imageRequester,
                                                                             ToolbarController toolbarController,
                                                                             DataExecutor dataExecutor,
                                                                             RequestFactory requestFactory,
                                                                             ClickFilter clickFilter, ShareUtils shareUtils,
                                                                             RequestDelegate requestDelegate,
                                                                             UserPreferences userPreferences,
                                                                             AnalyticsTracker analyticsTracker) {
        // The arguments match the parameter order except that userPreferences is passed before
        // requestDelegate, the reverse of their declared positions.
        return new SimplePaginatedController(resources, busController, emptyViewPresenter, loadMorePresenter, dotsIndicatorFactory, fontProvider, imageRequester, toolbarController,  dataExecutor, requestFactory, clickFilter, shareUtils, userPreferences, requestDelegate, analyticsTracker);
    }

    /**
     * Supplies CodeControllerInterface with a new CodeController per injection. The parameter
     * named feverFragmentController is the ScreenModeController binding, while listener is the
     * DismissListener binding; both are passed alongside the CancelListener.
     */
    @Provides
    public static CodeControllerInterface provideCodeController(RequestFactory requestFactory,
                                                                DataExecutor dataExecutor,
                                                                FeverFragmentManager feverFragmentManager,
                                                                ClickFilter clickFilter,
                                                                ScreenModeController feverFragmentController,
                                                                ToolbarController toolbarController,
                                                                CodeContract codeContract,
                                                                BusController busController,
                                                                DismissListener listener,
                                                                CancelListener cancelListener) {
        // The first eight arguments reverse the first eight parameters, running from busController
        // back to requestFactory. listener and cancelListener stay last in declared order.
        return new CodeController(busController, codeContract, toolbarController, feverFragmentController, clickFilter, feverFragmentManager, dataExecutor, requestFactory, listener, cancelListener);
    }

    // region MFS

    @Provides
    public static MfsControllerInterface provideMfsController(BusController busController,
            RequestFactory requestFactory,
            DataExecutor dataExecutor,
            EmptyViewPresenter emptyViewPresenter,
            MfsListPresenter mfsListPresenter,
            ToolbarController toolbarController,
            CenteredActionBarPresenterInterface actionBarPresenter,
            ScreenModeController screenModeController,
            ClickListener clickListener,
            FeverFragmentManager feverFragmentManager,
            SessionPreferencesInterface sessionPreferences,
            Resources resources,
            SearchActionBarView searchActionBar,
            ClickFilter clickFilter,
            AnalyticsTracker analyticsTracker,
            UserPreferences userPreferences, AppUtils appUtils, MfsCallbacks mfsCallbacks) {
        // The arguments keep the declared order except for two swaps. dataExecutor and
        // busController trade the first and third places. screenModeController is passed before
        // actionBarPresenter. Every argument from clickListener onward matches its parameter
        // position.
        return new MfsController(dataExecutor, requestFactory, busController, emptyViewPresenter, mfsListPresenter, toolbarController, screenModeController, actionBarPresenter, clickListener, feverFragmentManager, sessionPreferences, resources, searchActionBar, clickFilter, analyticsTracker, userPreferences, appUtils, mfsCallbacks);
    }

    // endregion

    // region Giveaway

    @Provides
    public static ControllerLifecycle2 provideGiveawayController(BusController busController,
                                                                 ToolbarController toolbarController,
                                                                 ScreenModeController screenModeController,
                                                                 Resources resources,
                                                                 DataExecutor dataExecutor,
                                                                 RequestFactory requestFactory,
                                                                 CountdownTimer countdownTimer,
                                                                 AnimationUtils animationUtils,
                                                                 GiveawayShareController giveawayShareController, TimeProvider timeProvider,
                                                                 ClickListener clickListener,
                                                                 GiveawayHeaderPresenter giveawayHeaderPresenter,
                                                                 FeverFragmentManager feverFragmentManager,
                                                                 AnalyticsTracker analyticsTracker,
                                                                 ClickFilter clickFilter) {
        // The first six arguments match the parameters. animationUtils is then passed before
        // countdownTimer, and giveawayShareController moves from ninth to eleventh, after
        // timeProvider and clickListener. From giveawayHeaderPresenter onward the order matches
        // again. The GiveawayShareController comes from its own binding, and the provider is
        // unscoped, so each injection builds a new controller.
        return new GiveawayController(busController, toolbarController, screenModeController, resources, dataExecutor, requestFactory, animationUtils, countdownTimer, timeProvider, clickListener, giveawayShareController, giveawayHeaderPresenter, feverFragmentManager, analyticsTracker, clickFilter);
    }

    // endregion

//region PlanDetail

    @Provides
    public static TicketListContract provideTicketListController(TicketListController ticketListController) {
        // Creates no object itself. It takes whatever Dagger supplies for TicketListController and
        // returns it as TicketListContract, so requests for the contract get that class. The
        // instance's lifetime follows TicketListController's own binding, since this method adds
        // no scope.
        return ticketListController;
    }

//endregion

    @Provides
    public static TicketDetailController provideTicketDetailsController(BusController busController,
                                                                        ToolbarController toolbarController,
                                                                        CenteredActionBarPresenterInterface actionBarPresenter,
                                                                        ScreenModeController screenModeController,
                                                                        ClickListener clickListener,
                                                                        a_2 imageRequester,
                                                                        DataExecutor dataExecutor,
                                                                        RequestFactory requestFactory,
                                                                        TicketDetailPresenter ticketDetailPresenter,
                                                                        EmptyViewPresenter emptyViewPresenter,
                                                                        Resources resources,
                                                                        ClickFilter clickFilter,
                                                                        DotsIndicatorFactory dotsIndicatorFactory) {
        // The arguments follow the parameter order exactly. The ticketDetailPresenter comes from
        // provideTicketDetailPresenter below, so each TicketDetailController gets the presenter
        // that provider creates.
        return new TicketDetailController(busController, toolbarController, actionBarPresenter, screenModeController, clickListener, imageRequester, dataExecutor, requestFactory, ticketDetailPresenter, emptyViewPresenter, resources, clickFilter, dotsIndicatorFactory);
    }

    /**
     * Builds a new TicketDetailPresenter on every request, since the method is unscoped. It
     * combines the TicketViewPresenter binding with the picasso binding and is the presenter
     * handed to provideTicketDetailsController.
     */
    @Provides
    public static TicketDetailPresenter provideTicketDetailPresenter(ag picasso, TicketViewPresenter ticketViewPresenter) {
        // The two arguments reverse the parameter order: ticketViewPresenter first, picasso
        // second.
        return new TicketDetailPresenter(ticketViewPresenter, picasso);
    }

}
