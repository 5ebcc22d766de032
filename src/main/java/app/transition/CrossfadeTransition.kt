/*
 * Crossfades from the target's current drawable to the drawable of the image result. The factory
 * picks this transition only for successful results that were not served from the memory cache.
 * Every other result falls back to Transition.Factory.DEFAULT. Both the transition and the factory
 * reject durations that are not positive.
 */
package app.transition

import app.drawable.CrossfadeDrawable
import app.image.result.ErrorResult
import app.image.result.ImageResult
import app.image.result.SuccessResult
import app.image.source.DataSource

internal class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    public val durationMillis: Int,
    public val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        // A durationMillis of 0 or below throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {

        // fadeStart is false only for a SuccessResult whose isPlaceholderCached is true. Every
        // ErrorResult fades its start.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        when(result) {
            is SuccessResult -> target.onLoadStarted(drawable)
            is ErrorResult -> target.onResourceReady(drawable)
        }
    }

    public class CrossfadeFactory constructor(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {

            // Errors and memory-cache hits skip the crossfade and get the default transition.
            if (result !is SuccessResult) return Transition.Factory.DEFAULT.create(target, result)
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.DEFAULT.create(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            // Equality is by value, so two factories with the same duration and size flag are
            // equal.
            return other is CrossfadeFactory&&
                    durationMillis == other.durationMillis&&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        /**
         * Uses the same fields as equals. With the defaults this gives 31 * 100 +
         * false.hashCode(), which is 3100 + 1237 = 4337.
         */
        override fun hashCode(): Int =
            31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
