/*
 * Builds the profile screen's controller stack with no scope annotation, so each injection gets
 * fresh objects. The chain runs from ProfileUiDelegate into ProfileHeaderController, and
 * ProfileController then receives that header controller among its twenty-nine arguments.
 * ProfileSettingsPresenter is built from the BusController alone. Two of the constructors receive
 * their arguments in a different order than the parameters arrive, so each constructor call must
 * be checked against its class rather than against the method signature.
 */
package com.jalverex.fever.core.modules;

import android.content.Context;
import android.content.res.Resources;

import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.bus.StickyBus;
import com.jalverex.fever.core.common.preferences.PreferencesManager;
import com.jalverex.fever.core.common.preferences.PreferencesUtilsInterface;
import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.ui.controllers.interfaces.ActivityResultController;
import com.jalverex.fever.ui.controllers.interfaces.LoginListener;
import com.jalverex.fever.ui.controllers.interfaces.MailController;
import com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.ProfileHeaderControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.ScreenModeController;
import com.jalverex.fever.ui.controllers.interfaces.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.controllers.profile.ProfileController;
import com.jalverex.fever.ui.controllers.profile.ProfileHeaderController;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.ProfileSettingsPresenter;
import com.jalverex.fever.ui.presenters.SectionViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.ui.presenters.interfaces.ProfileSettingsPresenterInterface;
import com.jalverex.fever.ui.presenters.users.InviteToFeverPresenter;
import com.jalverex.fever.ui.uidelegates.ProfileUiDelegate;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.StartupManager;

import dagger.Module;
import dagger.Provides;

@Module()
public class ProfileModule
{
    @Provides
    public static ProfileControllerInterface provideProfileController(BusController busController, ProfileHeaderControllerInterface headerController, Resources resources, FontProvider fontProvider, DotsIndicatorFactory dotsIndicatorFactory,
                                                               com.f.a.b.a_2 configuration, DataExecutor dataExecutor, RequestFactory requestFactory, NormalActionBarView normalActionBarView,
                                                               UserPreferencesInterface userPreferences, ScreenModeController screenModeController, AnalyticsTracker analyticsTracker, FeverFragmentManager fragmentManager,
                                                               StartupManager startupManager,
                                                               PreferencesUtilsInterface preferencesUtilsInterface, ToolbarController toolbarController,
                                                               ClickFilter clickFilter, CenteredActionBarPresenterInterface centeredActionBarPresenter, LoadMorePresenter loadMorePresenter,
                                                               ActivityResultController activityResultController, ProfileSettingsPresenterInterface profileSettingsPresenter,
                                                               PreferencesManager preferencesManager, DataExecutor executor,
                                                               InviteToFeverPresenter inviteToFeverPresenter, AnimationUtils animationUtils, ClickListener clickListener, MailController mailController,
                                                               LoginListener loginListener, StickyBus stickyBus)
    {
        // The forwarding order differs from the parameter order. centeredActionBarPresenter comes
        // right after normalActionBarView, activityResultController and profileSettingsPresenter
        // trade places, and executor goes before preferencesManager. Both DataExecutor parameters,
        // dataExecutor and executor, are passed, each in its own position. When PreferencesModule
        // supplies them, userPreferences, preferencesUtilsInterface and preferencesManager are the
        // same object.
        return new ProfileController(busController, headerController, resources, fontProvider, dotsIndicatorFactory, configuration, dataExecutor,
                requestFactory, normalActionBarView, centeredActionBarPresenter, userPreferences, screenModeController, analyticsTracker, fragmentManager,
                startupManager, preferencesUtilsInterface, toolbarController, clickFilter,
                loadMorePresenter, profileSettingsPresenter, activityResultController, executor, preferencesManager, inviteToFeverPresenter,
                animationUtils, clickListener, mailController, loginListener, stickyBus);
    }

    /**
     * Takes the delegate built by provideProfileUiDelegate below, so each header controller gets
     * its own delegate.
     */
    @Provides
    public static ProfileHeaderControllerInterface provideProfileHeaderController(ProfileUiDelegate delegate, BusController busController, FeverFragmentManager fragmentManager, UserPreferencesInterface userPreferences, AppUtils appUtils, DataExecutor dataExecutor, RequestFactory requestFactory)
    {
        // Arguments go to the constructor in the same order as the parameters. Nothing is
        // reordered here.
        return new ProfileHeaderController(delegate, busController, fragmentManager, userPreferences, appUtils, dataExecutor, requestFactory);
    }

    /**
     * The three SectionViewPresenter parameters carry no qualifier, so all three are requested
     * under the one plain SectionViewPresenter key.
     */
    @Provides
    public static ProfileUiDelegate provideProfileUiDelegate(Context context, Resources resources, FontProvider fontProvider,
                                                      AnimationUtils animationUtils, ClickFilter clickFilter, com.g.b.ag imageLoader, SectionViewPresenter jalveRexCountPresenter, SectionViewPresenter commentsCountPresenter, SectionViewPresenter followersPresenter)
    {
        // clickFilter and animationUtils are passed in swapped order relative to the parameters.
        // The three presenters keep their order, so jalveRexCountPresenter comes first.
        return new ProfileUiDelegate(context, resources, fontProvider, clickFilter, animationUtils, imageLoader, jalveRexCountPresenter, commentsCountPresenter, followersPresenter);
    }

    @Provides
    public static ProfileSettingsPresenterInterface provideProfileSettingsPresenter(BusController busController)
    {
        // Only the BusController goes in. The presenter is new for each request because this
        // provider is unscoped.
        return new ProfileSettingsPresenter(busController);
    }
}
