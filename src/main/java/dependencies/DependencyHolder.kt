package dependencies

/**
 * Holds the service locator that FeverApplication publishes during its start.
 */
object DependencyHolder {
    @Volatile
    private var component: AppDependencies? = null

    fun setComponent(component: AppDependencies) {
        this.component = component
    }

    /** Throws until FeverApplication has published its component. */
    fun getComponent(): AppDependencies =
        checkNotNull(component) { "No AppDependencies published yet: the application has not started." }
}
