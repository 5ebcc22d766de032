package component

import app.debug.DebugPreferences
import android.app.Application
import dependencies.AppDependencies
import dependencies.DependencyHolder
import environment.EnvironmentConfig
import modules.CartModule
import modules.CartModuleImpl
import modules.RecorderInitializer
import session.UserObserver

/**
 * The application's service locator, created by FeverApplication once Koin has started. It
 * holds the parts that are in the build; others are added here as they come in.
 */
class AppComponent(application: Application) : AppDependencies {

    override val versionName: String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

    override val environmentConfig: EnvironmentConfig = EnvironmentConfig()

    override val cartModule: CartModule = CartModuleImpl(application, setOf(RecorderInitializer()))

    private val debugPreferences = DebugPreferences(application)

    fun debugPreferences(): DebugPreferences = debugPreferences

    private val userObserver = UserObserver()

    fun userObserver(): UserObserver = userObserver

    companion object {
        /** The component that the running application published. */
        fun get(): AppComponent = DependencyHolder.getComponent() as AppComponent

        fun getComponent(): AppComponent = get()
    }
}
