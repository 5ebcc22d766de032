package servicelocator

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/** Reaches the application's running Koin container. */
object ServiceLocator {
    val instance: ServiceLocator
        get() = this

    /** The started Koin application; throws if Koin has not started. */
    fun get(): KoinApplication =
        checkNotNull(GlobalContext.getKoinApplicationOrNull()) { "Koin has not been started" }
}
