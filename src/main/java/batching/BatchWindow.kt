/*
 * Three fixed window lengths in milliseconds: 3, 10 and 35 seconds.
 */
package batching

enum class BatchWindow(val windowDurationMs: Long) {
    SMALL(3_000L),
    MEDIUM(10_000L),
    LARGE(35_000L),
}
