/*
 * Supplies a new ExtendedConfig on every invocation, holding no cached instance.
 */
package app.di

import config.ExtendedConfig

internal object C10BDefaultProvider : () -> ExtendedConfig {
    override fun invoke(): ExtendedConfig = ExtendedConfig()
}
