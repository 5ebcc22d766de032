// Stand-in for koin-core's global context (GlobalContext) under the names the code calls it by:
// each chain ends at the real root Scope, whose get(clazz, qualifier, parameters) does the lookup.
package app.ticket.mapper

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

object ServiceLocator {
    fun getInstance(): Context = Context

    fun context(): Context = Context

    object Context {
        fun getAppContainer(): Container = Container

        fun get(): Container = Container

        fun container(): Container = Container

        fun scope(): Registry = Registry
    }

    object Container {
        fun getInjector(): Scope = rootScope()

        @OptIn(KoinInternalApi::class)
        fun rootScope(): Scope = GlobalContext.get().scopeRegistry.rootScope
    }
    // The paths the tracker, locale and notification code take.
    val koin: org.koin.core.Koin get() = GlobalContext.get()

    fun koin(): ServiceLocator = this

    val instance: ServiceLocator get() = this

    val application: Application get() = Application

    fun container(): Registry = Registry

    fun get(): Registry = Registry

    fun instance(): Registry = Registry

    fun current(): Registry = Registry

    object Application {
        val scopes: Scopes get() = Scopes
    }

    object Scopes {
        val root: Scope get() = Container.rootScope()
    }

    object Registry {
        fun registry(): Registry = this

        fun scopeRegistry(): Registry = this

        fun rootScope(): Scope = Container.rootScope()

        val registry: Registry get() = this

        val rootScope: Scope get() = rootScope()

        fun scopeAsync(): Scope = Container.rootScope()

        inline fun <reified T : Any> get(): T = rootScope().get()
    }
}
