/*
 * Collects navigation options through setters and DSL blocks, then turns them into a NavOptions in
 * build. The flags and pop-up target wait in private fields until build copies them into the
 * shared NavOptions.Builder, while anim writes to that builder at once.
 */
package app.navigation

class NavOptionsBuilder {
    private var launchSingleTop = false
    private var restoreState = false
    private var popUpToRoute: String? = null
    /**
     * The -1 is what build passes to setPopUpTo when neither a route nor an id has been set.
     */
    private var popUpToId: Int = -1
    private var popUpToInclusive = false
    private var saveState = false
    private val builder = NavOptions.Builder()

    fun setLaunchSingleTop(value: Boolean) {
        launchSingleTop = value
    }

    fun setRestoreState(value: Boolean) {
        restoreState = value
    }

    private fun setPopUpToRoute(value: String?) {
        if (value != null) {
            require(value.isNotBlank()) { "Cannot pop up to an empty route" }
            popUpToRoute = value
            popUpToInclusive = false
        }
    }

    fun setPopUpToId(value: Int) {
        popUpToId = value
        // Each new target resets inclusive to false, so it must be supplied again after every
        // target change.
        popUpToInclusive = false
    }

    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        val anim = AnimBuilder().apply(animBuilder)
        builder.b(anim.a())
            .c(anim.b())
            .e(anim.c())
            .f(anim.d())
    }

    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        setPopUpToId(id)
        setPopUpToRoute(null)
        val popUp = PopUpToBuilder().apply(popUpToBuilder)
        // This overwrites the false left by setPopUpToId, and it is read only after apply so that
        // the block's settings are seen.
        popUpToInclusive = popUp.a()
        saveState = popUp.b()
    }

    fun build() = builder.apply {
        d(launchSingleTop)
        j(restoreState)
        // A route, when set, takes precedence over the destination id
        popUpToRoute?.let {
            setPopUpTo(it, popUpToInclusive, saveState)
        } ?: setPopUpTo(popUpToId, popUpToInclusive, saveState)
    }.build()
}
