package app.recorder

/**
 * Provider used to initialize recorder and obtain the recorder API instance.
 */
interface RecorderProvider {

    /**
    Returns the recorder API instance
     @return an instance of RecorderApi
     */
    val recorder: RecorderApi

    /**
    Initialize the recorder with custom configuration
     */
    fun initialize(configuration: RecorderConfig)

    /**
     * Set only from inside this interface, so callers read one shared provider.
     */
    companion object {
        var provider: RecorderProvider = SmartlookRecorderProvider
            private set
    }
}
