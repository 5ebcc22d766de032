package modules

/** A feature module of the application that is set up once, at start. */
interface CartModule {
    fun initialize()
}
