package app.di4

import app.network.client.AppClientConfigProvider
import app.preferences.FeatureStore
import experiment.DebugOverrides
import experiment.DebugOverridesImpl
import experiment.ExperimentManager
import experiment.RoutingExperimentManager
import experiment2.ExperimentClientConfig
import experiment2.FeatureFlagService
import experiment2.LocalExperimentSource
import com.optimizely.ab.android.sdk.OptimizelyManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Core module for experiment and client services.
 *
 * One shared [AppClientConfigProvider] supplies both the client config and the HTTP client.
 */
private val CoreModule: Module = module {
    // Created once when the module is defined, not per resolution, so every definition below
    // shares this provider even across reloads of the module.
    val configProvider = AppClientConfigProvider()

    // Resolvable both as its own concrete type and as ExperimentClientConfig; both lookups return
    // the same instance.
    single { configProvider.createClientConfig() } bind ExperimentClientConfig::class

    single { configProvider.createHttpClient() } bind OptimizelyManager::class

    single { DebugOverridesImpl() } bind DebugOverrides::class

    single { RoutingExperimentManager() } bind ExperimentManager::class

    single { FeatureStore() }

    single { LocalExperimentSource() }

    single { FeatureFlagService() }
}

/** Returns the core module. */
fun AppClientConfigProvider.module(): Module = CoreModule
