package config

/**
 * The settings a feature flag carries in the experiment service, by name.
 */
data class ConfigResponse(val params: Map<String, Any>?)
