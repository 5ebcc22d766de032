package messaging.settings

/**
 * Holds optional color overrides; each color is null when not overridden.
 */
class ColorOverrides(
    val onMessage: Int? = null,
    val onAction: Int? = null,
    val onPrimary: Int? = null
)
