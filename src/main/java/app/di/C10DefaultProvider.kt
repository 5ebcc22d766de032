/*
 * Supplies a new BaseConfig on every invocation, holding no cached instance.
 */
package app.di

import config.BaseConfig

internal object C10DefaultProvider : () -> BaseConfig {
    override fun invoke(): BaseConfig = BaseConfig()
}
