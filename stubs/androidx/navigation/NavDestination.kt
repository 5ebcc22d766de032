// Stand-in for androidx.navigation:navigation-common: NavDestination, a route (with {argument} placeholders in its path
// or query) that a NavController can go to.
package androidx.navigation

import android.os.Bundle

open class NavDestination(val route: String?) {
    val id: Int = (route ?: "").hashCode()

    val arguments: MutableMap<String, NavArgument> = LinkedHashMap()

    /**
     * Only the order written in the route is matched here, with its whole query part optional at
     * once; the library matches query parameters by name in any order, and each one on its own.
     */
    private val pattern: Regex? = route?.let { routeRegex(it) }
    private val names: List<String> = route?.let { r -> Regex("\\{([^}]+)\\}").findAll(r).map { it.groupValues[1] }.toList() } ?: emptyList()

    /** @return the arguments that a concrete route gives this destination, or null if it is not this one's. */
    fun matchRoute(concrete: String): Bundle? {
        val match = pattern?.matchEntire(concrete) ?: return null
        val bundle = Bundle()
        for ((name, argument) in arguments) argument.defaultValue?.let { argument.type.put(bundle, name, it) }
        names.forEachIndexed { i, name ->
            val text = Uri.decode(match.groupValues[i + 1])
            if (text.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val type = arguments[name]?.type ?: (NavType.StringType as NavType<Any?>)
                type.put(bundle, name, type.parseValue(text))
            }
        }
        return bundle
    }

    private object Uri {
        fun decode(text: String): String = android.net.Uri.decode(text)
    }

    companion object {
        private fun routeRegex(route: String): Regex {
            val (path, query) = route.split('?', limit = 2).let { it[0] to it.getOrNull(1) }
            val out = StringBuilder()
            fun appendPart(part: String) {
                var last = 0
                for (m in Regex("\\{[^}]+\\}").findAll(part)) {
                    out.append(Regex.escape(part.substring(last, m.range.first)))
                    out.append("([^/?&]*)")
                    last = m.range.last + 1
                }
                out.append(Regex.escape(part.substring(last)))
            }
            appendPart(path)
            if (query != null) {
                out.append("(?:\\?")
                appendPart(query)
                out.append(")?")
            }
            return Regex(out.toString())
        }
    }
}
