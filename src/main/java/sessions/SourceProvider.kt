package sessions

/**
 * Base class for classes which can provide a scope identifier.
 */
abstract class SourceProvider {
    /**
     * Returns the String identifier that corresponds to this instance.
     *
     * @return the identifier as a String
     */
    abstract fun getSessionId(): String
}
