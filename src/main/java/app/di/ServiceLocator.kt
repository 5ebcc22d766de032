/*
 * Resolves dependencies from the global Koin container, either by reified type through get or by
 * KClass through the chain instance(), getApplicationServiceLocator(), getRootScope(); every step
 * of that chain returns a singleton.
 */
package app.di

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Looks dependencies up in the running Koin application.
 */
object ServiceLocator {
    val instance: ServiceLocator
        get() = this

    /**
     * GlobalContext.get() throws if Koin has not been started, so this must run after startup.
     */
    inline fun <reified T : Any> get(qualifier: Qualifier? = null): T = GlobalContext.get().get(qualifier)

    // The path the search's use cases take: instance().getApplicationServiceLocator().getRootScope().
    fun instance(): ServiceLocator = this

    fun getApplicationServiceLocator(): ServiceLocator = this

    fun getRootScope(): RootScope = RootScope

    object RootScope {
        /**
         * Passes the parameters to the definition that builds the dependency.
         */
        fun <T : Any> getDependency(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
            GlobalContext.get().get(clazz, qualifier, parameters)
    }
}
