package dependencies

import android.app.Application
import environment.EnvironmentConfig
import modules.CartModule

/**
 * What the application's service locator hands out. FeverApplication builds one at start and
 * publishes it through [DependencyHolder].
 */
interface AppDependencies {
    val cartModule: CartModule
    val environmentConfig: EnvironmentConfig
    val versionName: String

    fun provideApplication(): Application
}
