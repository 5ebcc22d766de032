/*
 * Supplies a new EnvironmentConfig on every invocation, holding no cached instance.
 */
package app.di

import environment.EnvironmentConfig

internal object E10DefaultProvider : () -> EnvironmentConfig {
    override fun invoke(): EnvironmentConfig = EnvironmentConfig()
}
