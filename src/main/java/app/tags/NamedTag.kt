package app.tags

/**
 * Base of the named qualifiers; the shared ones are nested here.
 */
abstract class NamedTag : NamedValue() {
    /** Qualifies the coroutine context that repositories run their work on. */
    object Dispatchers : NamedTag()
}
