/*
 * Builds a Koin module with four singleton definitions: AppInfoProvider, DeviceInfoProvider,
 * LogoutManager and DefaultLogoutManager. Each block wraps a dz0.a_2 definition in fz0.e_2. It
 * passes the result to g, then to i only when e() is true, and last to dz0.e_2 with the module
 * itself. The factory lambdas ignore their ParametersHolder and run only when called, not when the
 * module is built.
 */
package app.di6

import analytics.AnalyticsTracker
import app.support.DeviceInfoProvider
import app.visibility.AppInfoProvider
import component.AppComponent
import config.RuntimeConfig
import logout.DefaultLogoutManager
import logout.LogoutManager
import nz0.b
import org.koin.core.parameter.ParametersHolder
import ry0.a

// Each block below registers one singleton definition.
val module: hz0.a_2 = b {
    val appInfoFactory = fz0.e_2(
        dz0.a_2(
            lz0.d_2.e.a(),
            AppInfoProvider::class,
            null,
            { _: ParametersHolder -> AppInfoProvider(a()) },
            dz0.d_2.Singleton,
            emptyList()
        )
    )
    g(appInfoFactory)
    if (e()) {
        i(appInfoFactory)
    }
    dz0.e_2(this, appInfoFactory)

    // This lambda constructs nothing itself: it returns e(...) for AppInfoProvider::class, typed
    // as DeviceInfoProvider by the explicit type argument.
    val deviceInfoFactory = fz0.e_2(
        dz0.a_2<DeviceInfoProvider>(
            lz0.d_2.e.a(),
            DeviceInfoProvider::class,
            null,
            { _: ParametersHolder -> e(AppInfoProvider::class, null, null) },
            dz0.d_2.Singleton,
            emptyList()
        )
    )
    g(deviceInfoFactory)
    if (e()) {
        i(deviceInfoFactory)
    }
    dz0.e_2(this, deviceInfoFactory)

    // Like the block above, LogoutManager's lambda constructs nothing and returns e(...) for
    // DefaultLogoutManager::class, which has its own definition below.
    val logoutManagerFactory = fz0.e_2(
        dz0.a_2<LogoutManager>(
            lz0.d_2.e.a(),
            LogoutManager::class,
            null,
            { _: ParametersHolder -> e(DefaultLogoutManager::class, null, null) },
            dz0.d_2.Singleton,
            emptyList()
        )
    )
    g(logoutManagerFactory)
    if (e()) {
        i(logoutManagerFactory)
    }
    dz0.e_2(this, logoutManagerFactory)

    // All five constructor arguments are read each time the lambda runs, so
    // RuntimeConfig.get().current() gives the config current at that moment, not when the module
    // was built.
    val defaultLogoutManagerFactory = fz0.e_2(
        dz0.a_2(
            lz0.d_2.e.a(),
            DefaultLogoutManager::class,
            null,
            { _: ParametersHolder ->
                DefaultLogoutManager(
                    e(AnalyticsTracker::class, null, null),
                    AppComponent.get().accountRepository(),
                    AppComponent.get().preferences(),
                    AppComponent.get().database(),
                    RuntimeConfig.get().current()
                )
            },
            dz0.d_2.Singleton,
            emptyList()
        )
    )
    g(defaultLogoutManagerFactory)
    if (e()) {
        i(defaultLogoutManagerFactory)
    }
    dz0.e_2(this, defaultLogoutManagerFactory)
}
