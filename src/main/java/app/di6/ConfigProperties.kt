package app.di6

/**
 * Holds a default channel value and a deeplink key, each optional when constructed.
 */
data class ConfigProperties(
    val channelDefault: String = "",
    val channelDeeplinkKey: String = "",
)
