/*
 * Builds a TokenizedCardResponseParser whose jsonParser is resolved from the calling Koin scope,
 * which must therefore hold a matching definition.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.methods.TokenizedCardResponseParser

class CartRepositoryFactory : (Scope, ParametersHolder)
-> TokenizedCardResponseParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder)
    : TokenizedCardResponseParser {
        return TokenizedCardResponseParser(jsonParser = scope.get())
    }
}
