/*
 * Supplies a new VisibilityConfig on every invocation, holding no cached instance.
 */
package app.di

import app.visibility.VisibilityConfig

internal object G60DefaultProvider : () -> VisibilityConfig {
    override fun invoke(): VisibilityConfig = VisibilityConfig()
}
