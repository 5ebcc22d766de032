/*
 * Builds a thread that runs the block and sets each option only when given. It starts the thread
 * unless start is false.
 */
package app.thread

fun createThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val threadTmp = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon) {
        threadTmp.isDaemon = true
    }
    // With the default of -1, or any value below 1, the thread keeps the priority it inherited.
    if (priority > 0) {
        threadTmp.priority = priority
    }
    if (name != null) {
        threadTmp.name = name
    }
    if (contextClassLoader != null) {
        threadTmp.contextClassLoader = contextClassLoader
    }
    if (start) {
        threadTmp.start()
    }
    return threadTmp
}
