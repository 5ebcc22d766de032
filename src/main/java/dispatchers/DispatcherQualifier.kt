package dispatchers

import app.tags.NamedValue

/** Names the coroutine contexts bound in Koin (see defaults.getDefaultModule). */
sealed class DispatcherQualifier : NamedValue() {
    /** For work off the main thread that is not I/O. */
    object Background : DispatcherQualifier()

    /** For blocking I/O. */
    object Io : DispatcherQualifier()
}
