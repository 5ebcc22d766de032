package ui.subcompose

/**
 * A handle whose dispose() does nothing.
 */
internal class NoOpDisposableHandle : ChallengeRequest2.DisposableHandle {
    /**
     * Empty, so calling it repeatedly or never has no effect.
     */
    override fun dispose() {}
}
