/*
 * Builds the settings view model for the activity. It resolves the deeplink handler and analytics
 * tracker from Koin's global context, and the pop-up helper and permission provider from the
 * current provider holder.
 */
package com.jalverex.fever.home.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.location.Analytics
import debug.experiments.UserSettingsViewModel
import deeplink.DeeplinkHandlerFactory
import com.jalverex.fever.providers.ProviderHolder
import org.koin.core.context.GlobalContext

class ViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: every call returns a UserSettingsViewModel cast to U, so callers
     * must only request that class. Koin must also be started first, or GlobalContext.get()
     * throws.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val deeplinkHandler = GlobalContext.get().get<DeeplinkHandlerFactory>().create(activity)
        val analyticsTracker = GlobalContext.get().get<AnalyticsTracker>()

        val appLocationProvider = Analytics.AnalyticsHolder.get()
        val popUpHelperImpl1 = ProviderHolder.getCurrent().createPopUpHelper(activity, analyticsTracker)
        val permissionProvider = ProviderHolder.getCurrent().createPermissionProvider(activity, analyticsTracker)

        // Remaining constructor parameters use their defaults
        return UserSettingsViewModel(
            deeplinkHandler = deeplinkHandler,
            popUpHelperImpl = popUpHelperImpl1,
            locationPermissionProvider = permissionProvider,
            notificationProvider = appLocationProvider
        ) as U
    }
}
