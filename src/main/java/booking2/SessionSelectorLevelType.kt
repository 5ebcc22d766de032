package booking2

import java.io.Serializable

/**
 * Names the selector level kinds, each with a lowercase name held privately by the enum.
 */
enum class SessionSelectorLevelType(private val typeName: String) : Serializable {
    PLACE("place"),
    DATE("date"),
    TIME("time"),
    SESSION("session"),
    DEFAULT("default")
}
