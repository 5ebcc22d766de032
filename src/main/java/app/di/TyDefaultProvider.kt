/*
 * Supplies a new FeatureProviderImpl on every invocation, holding no cached instance.
 */
package app.di

import homefragments.FeatureProviderImpl

internal object TyDefaultProvider : () -> FeatureProviderImpl {
    override fun invoke(): FeatureProviderImpl = FeatureProviderImpl()
}
