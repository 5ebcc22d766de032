// Stand-in for androidx.navigation:navigation-common: NavOptions, how a navigation treats the back stack (pop up to a
// route first, launch single top).
package androidx.navigation

class NavOptions private constructor(
    val popUpToRoute: String?,
    val isPopUpToInclusive: Boolean,
    val shouldLaunchSingleTop: Boolean,
) {
    class Builder {
        private var popUpToRoute: String? = null
        private var inclusive = false
        private var singleTop = false

        fun setPopUpTo(route: String?, inclusive: Boolean): Builder = apply {
            popUpToRoute = route
            this.inclusive = inclusive
        }

        fun setLaunchSingleTop(singleTop: Boolean): Builder = apply { this.singleTop = singleTop }

        fun build(): NavOptions = NavOptions(popUpToRoute, inclusive, singleTop)
    }
}
