/*
 * Enumerates the four places an image can be loaded from.
 */
package app.image.source

enum class DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
