// Stand-in for androidx.navigation:navigation-common: NavArgument, navArgument { } and NamedNavArgument.
@file:JvmName("NamedNavArgumentKt")
package androidx.navigation

/**
 * Unlike the library, isNullable is not checked against what the type allows.
 */
class NavArgument(val type: NavType<Any?>, val isNullable: Boolean, val defaultValue: Any?)

class NamedNavArgument(val name: String, val argument: NavArgument)

class NavArgumentBuilder {
    var type: NavType<*> = NavType.StringType
    var nullable: Boolean = false
    var defaultValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun build(): NavArgument = NavArgument(type as NavType<Any?>, nullable, defaultValue)
}

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
