package booking2

import java.io.Serializable

/**
 * Pairs a selector level's type with an untyped value that readers cast for each level.
 */
data class SessionSelectorLevelProperties(
    val type: SessionSelectorLevelType,
    val value: Any?
) : Serializable
