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
import com.squareup.moshi.Moshi
import network.NetworkComponent
import network.NetworkModuleConfiguration
import providers.AppComponentProvider
import session.SessionPreferences
import app.resources3.ResourceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext
import app.visibility.DateFormatterUseCase
import image.ImageLoader

/**
 * The application's service locator, created by FeverApplication once Koin has started. It
 * holds the parts that are in the build; others are added here as they come in. Callers reach it
 * through get(); a member keeps the name app.di.AppComponent gives it (provideX) where that class
 * has one, and returns the type its callers declare.
 */
class AppComponent(private val application: Application) : AppDependencies {

    override val versionName: String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

    override val environmentConfig: EnvironmentConfig = EnvironmentConfig()

    override val cartModule: CartModule = CartModuleImpl(application, setOf(RecorderInitializer()))

    private val debugPreferences = DebugPreferences(application)

    fun debugPreferences(): DebugPreferences = debugPreferences

    private val userObserver = UserObserver()

    fun userObserver(): UserObserver = userObserver

    override fun provideApplication(): Application = application

    // Koin has started before this component is built; the network must be set up before any
    // Retrofit service is asked for.
    init {
        NetworkComponent.component.init(
            application,
            NetworkModuleConfiguration(GlobalContext.get().get<Moshi>(), AppComponentProvider(this)),
        )
    }

    // These two hand out what FeverApplication's Koin modules define, so callers of the locator
    // share Koin's instances.
    fun sessionPreferences(): SessionPreferences = GlobalContext.get().get()

    fun resourceProvider(): ResourceProvider = GlobalContext.get().get()

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun dateFormatterUseCase(): DateFormatterUseCase = DateFormatterUseCase(resourceProvider())

    // One loader for the whole app, so its fetch threads are shared by every screen.
    private val imageLoader: ImageLoader by lazy { ImageLoader() }

    fun provideImageLoader(): ImageLoader = imageLoader

    companion object {
        /** The component that the running application published. */
        @JvmStatic
        fun get(): AppComponent = DependencyHolder.getComponent() as AppComponent

        fun getComponent(): AppComponent = get()
    }
}
