/*
 * A single shared callback that does nothing, usable wherever a no-argument action is required.
 */
package app.citysearch

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
