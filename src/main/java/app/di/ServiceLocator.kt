package app.di

import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier

/**
 * Looks dependencies up in the running Koin application.
 */
object ServiceLocator {
    val instance: ServiceLocator
        get() = this

    inline fun <reified T : Any> get(qualifier: Qualifier? = null): T = GlobalContext.get().get(qualifier)
}
