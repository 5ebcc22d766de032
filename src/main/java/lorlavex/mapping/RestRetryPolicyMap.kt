/*
 * Builds a RestRetryPolicy from the DTO; timeUnit is not set, so it stays SECONDS.
 */
package lorlavex.mapping

import zendesk.conversationkit.android.internal.rest.model.RestRetryPolicyDto

internal fun RestRetryPolicyDto.toRestRetryPolicy(): RestRetryPolicy {
    return RestRetryPolicy(
        regular = b().b(),
        aggressive = b().a(),
        backoffMultiplier = a(),
        maxRetries = c()
    )
}
