package initialization

/**
 * Called by the native booking questions screen once its views are set up and before it observes
 * its view model. Nothing in the code says what it prepares there, so it prepares nothing.
 */
object ViewInitializer {
    fun initialize() {}
}
