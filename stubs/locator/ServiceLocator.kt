// Stand-in for koin-core's global context (GlobalContext) under the name the code calls it by:
// each chain ends at the real root Scope of the running Koin application.
package locator

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

object ServiceLocator {
    val instance: ServiceLocator get() = this

    fun instance(): ServiceLocator = this

    // Another name the code calls it by (its JVM name differs from the instance property's getter).
    @JvmName("getLocator")
    fun getInstance(): ServiceLocator = this

    /** The object that the running Koin application binds for the type asked. */
    inline fun <reified T : Any> locate(): T = GlobalContext.get().get()

    /** The same, under the name the ticket preview calls it by. */
    inline fun <reified T : Any> resolve(): T = locate()

    /** The running Koin application, as the code reaches its root scope: get().scopeRegistry.rootScope. */
    fun get(): ServiceLocator = this

    val scopeRegistry: Container get() = Container

    fun container(): Container = Container

    fun registry(): Container = Container

    object Container {
        fun scopes(): Container = this

        fun scopeRegistry(): Container = this

        fun root(): Scope = rootScope()

        val rootScope: Scope get() = rootScope()

        @OptIn(KoinInternalApi::class)
        fun rootScope(): Scope = GlobalContext.get().scopeRegistry.rootScope
    }
}
