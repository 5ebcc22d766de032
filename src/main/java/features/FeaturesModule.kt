package features

import app.date.DateUtil
import app.tracking.UserPropertiesTracker
import experiment.ExperimentManager
import experiment2.LocalExperimentSource
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Use cases of the app's features. */
fun getFeaturesModule(): Module = module {
    // The experiments as configured in the app; the remote source joins them when it is built.
    single<ExperimentManager> { LocalExperimentSource() }
    factory { DateUtil(androidContext(), Locale.getDefault()) }
    factory { UserPropertiesTracker() }
}
