/*
 * Each accessor builds or resolves one settings dependency when it is called. Most come straight
 * from Koin's global container, and the rest come from their own singletons or are wired by hand.
 * Nothing is cached, so every call resolves again, and Koin must be started before any accessor
 * runs.
 */
package injection

import analytics.AnalyticsTracker
import app.consent.UserPreferencesRepository
import app.payment.repository.PaymentRepository
import app.remote.api.UserProfileApi
import app.settings.PushNotificationSettings
import app.tortaria.TortaRiaRepositoryImpl
import app.visibility.AppInfoProvider
import app.visibility.OneSignalService
import com.jalverex.fever.user_installation.data.api.InstallationApi
import component.AppComponent
import experiment.ExperimentManager
import installation.SetTortaRiaUseCase
import kotlinx.coroutines.Dispatchers
import network.NetworkComponent
import org.koin.core.context.GlobalContext
import session.SessionPreferences

/** Builds the settings screen's collaborators over the app's Koin container and its locator. */
class SettingsComponent private constructor() {

    /**
     * Built over the push service's own singleton rather than a Koin binding.
     */
    fun userPushPreferences(): PushNotificationSettings =
        PushNotificationSettings(oneSignalService = OneSignalService.getInstance())

    fun paymentRepository(): PaymentRepository = GlobalContext.get().get()

    fun userPreferencesRepository(): UserPreferencesRepository = GlobalContext.get().get()

    fun trackingService(): AnalyticsTracker = GlobalContext.get().get()

    fun appPreferences(): SessionPreferences = GlobalContext.get().get()

    fun experimentManager(): ExperimentManager = GlobalContext.get().get()

    /**
     * Creates the installation API from the network component's Retrofit instance and runs
     * repository work on the IO dispatcher. The stored installation id is read through
     * appPreferences(), so it also comes from Koin.
     */
    fun setUserInstalationUseCase(): SetTortaRiaUseCase = SetTortaRiaUseCase(
        TortaRiaRepositoryImpl(
            NetworkComponent.component.getRetrofitService().create(InstallationApi::class.java),
            Dispatchers.IO,
        ),
        AppInfoProvider.getInstance(),
        appPreferences(),
    )

    fun userRepository(): UserProfileApi = AppComponent.get().provideUserRepository()

    companion object {
        // Returns a new instance on every call.
        fun get(): SettingsComponent = SettingsComponent()
    }
}
