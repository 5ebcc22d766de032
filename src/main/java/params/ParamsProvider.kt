package params

/**
 * Supplies the extra properties that a tracking event carries besides its own.
 */
fun interface ParamsProvider {
    fun provide(): Map<String, Any>
}
