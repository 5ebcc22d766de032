/*
 * Builds a Config from the response's nested object, converting each part through its own mapper.
 */
package lorlavex.mapping

import integration.toEffectMapper
import zendesk.conversationkit.android.internal.rest.model.ConfigResponseDto

internal fun ConfigResponseDto.toConfig(): Config = a().let {
    Config(
        app = it.a().toApp(),
        baseUrl = it.b().a(),
        integration = toEffectMapper(it.c()),
        restRetryPolicy = it.d().toRestRetryPolicy()
    )
}
