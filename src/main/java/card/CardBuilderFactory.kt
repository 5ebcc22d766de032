/*
 * Hands out a new CardBuilderImpl on each call, so builders never share state.
 */
package card

object CardBuilderFactory {
    fun newBuilder(): CardBuilder = CardBuilderImpl()
}
