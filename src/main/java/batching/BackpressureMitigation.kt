/*
 * Lists the two mitigation choices a BackPressureStrategy can carry.
 */
package batching

enum class BackpressureMitigation {
    DROP_OLDEST,
    IGNORE_NEWEST,
}
