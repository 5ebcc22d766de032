/*
 * Groups the app, base URL, integration mapper and retry policy.
 */
package lorlavex.mapping

data class Config(
    val app: App,
    val baseUrl: String,
    val integration: EffectMapper,
    val restRetryPolicy: RestRetryPolicy
)
