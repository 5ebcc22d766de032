// Stand-in for koin-core's GlobalContext under the shrunk names the code calls: a_2.a is the
// context and a() its Koin, j() the Koin's scope registry, d() the root scope, e() a lookup by class.
package rz0

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class a_2 private constructor() {

    fun a(): KoinRef = KoinRef()

    class KoinRef internal constructor() {
        fun j(): Registry = Registry(GlobalContext.get().scopeRegistry)
    }

    class Registry internal constructor(private val registry: ScopeRegistry) {
        fun d(): RootScope = RootScope(registry.rootScope)
    }

    class RootScope internal constructor(private val scope: Scope) {
        fun <T> e(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
            scope.get(clazz, qualifier, parameters)
    }

    companion object {
        @JvmField
        val a: a_2 = a_2()

        fun a(): KoinRef = a.a()
    }
}
