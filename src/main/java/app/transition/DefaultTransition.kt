/*
 * Passes the result drawable straight to the target with no crossfade. Success and error results
 * go to different target callbacks. The factory is what Transition.Factory.DEFAULT returns.
 */
package app.transition

import app.image.result.ErrorResult
import app.image.result.ImageResult
import app.image.result.SuccessResult

internal class DefaultTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {

        when(result) {
            is SuccessResult -> target.onLoadStarted(result.drawable)
            is ErrorResult -> target.onResourceReady(result.drawable)
        }
    }

    internal class DefaultFactory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition =
            DefaultTransition(target, result)

        /**
         * Every DefaultFactory instance equals every other, so hashCode uses the class hash to
         * match.
         */
        override fun equals(other: Any?) = this === other || other is DefaultFactory

        override fun hashCode() = DefaultFactory::class.java.hashCode()
    }
}
