/*
 * Maps a numeric log version to an enum entry: 0 gives V1, and any other number, 256 included,
 * gives UNKNOWN_VERSION.
 */
package transparency

internal enum class LogVersion(val number: Int) {
    V1(0),
    UNKNOWN_VERSION(256);

    companion object {
        fun fromNumber(number: Int): LogVersion {
            return values().firstOrNull { it.number == number } ?: UNKNOWN_VERSION
        }
    }
}
