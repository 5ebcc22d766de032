/*
 * Ignores its argument and always returns null.
 */
package app.checkout.methods

internal object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
