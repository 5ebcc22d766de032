/*
 * A transition runs once for an image result. A factory builds one for each target and result
 * pair, and DEFAULT uses DefaultFactory.
 */
package app.transition

import app.image.result.ImageResult

public interface Transition {

    public fun transition()

    public interface Factory {

        public fun create(target: TransitionTarget, result: ImageResult): Transition

        public companion object {
            public val DEFAULT: Factory = DefaultTransition.DefaultFactory()
        }
    }
}
