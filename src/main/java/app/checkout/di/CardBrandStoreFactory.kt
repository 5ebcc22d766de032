/*
 * Builds an empty in-memory store that maps String keys to lists of card brands, for use as a Koin
 * definition.
 */
package app.checkout.di

import app.support.HashMapStore
import app.support.KeyValueStore
import card.CardBrand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardBrandStoreFactory : (Scope, ParametersHolder) -> KeyValueStore<String, List<CardBrand>> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): KeyValueStore<String, List<CardBrand>> {
        // Each call yields a separate, empty store.
        return HashMapStore()
    }
}
