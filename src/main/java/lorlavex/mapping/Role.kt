/*
 * Sender roles keyed by wire string; fromValue falls back to USER for unknown strings.
 */
package lorlavex.mapping

enum class Role(internal val value: String) {
    USER("appUser"),
    BUSINESS("appMaker");

    companion object {
        fun fromValue(value: String): Role = values().find { it.value == value } ?: USER
    }
}
