/*
 * Supplies a new ApiConfig on every invocation, holding no cached instance.
 */
package app.di

import api.ApiConfig

internal object ZkDefaultProvider : () -> ApiConfig {
    override fun invoke(): ApiConfig = ApiConfig()
}
