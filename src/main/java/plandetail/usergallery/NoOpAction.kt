package plandetail.usergallery

// Action that does nothing
internal object NoOpAction : () -> Unit {
    /**
     * Ignores the call, for callers that need an action but no reaction.
     */
    override fun invoke() {}
}
