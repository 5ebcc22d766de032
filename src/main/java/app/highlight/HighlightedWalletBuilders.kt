package app.highlight

/**
 * Factory to create builders.
 */
object HighlightedWalletBuilders {

    /**
     * Returns a fresh builder on every call, so builders never share state.
     */
    fun newBuilder(): HighlightedWalletBuilder {
        return HighlightedWalletBuilderImpl()
    }

}
