/*
 * Holds an image viewer's back-click callback and state, both built through the nested builder.
 * toBuilder copies both into a new builder, updateState transforms the current state, and build
 * returns a new rendering, so edits chain without changing the original.
 */
package imageviewer

class ImageViewerRendering(builder: ImageViewerRenderingBuilder) {

    val onBackButtonClicked: () -> Unit = builder.onBackButtonClicked

    val state: ImageViewerState = builder.state

    class ImageViewerRenderingBuilder {
        var onBackButtonClicked: () -> Unit = {}
            private set

        var state: ImageViewerState = ImageViewerState()
            private set

        constructor()

        constructor(rendering: ImageViewerRendering) {
            this.onBackButtonClicked = rendering.onBackButtonClicked
            this.state = rendering.state
        }

        fun setOnBackButtonClicked(onBackButtonClicked: () -> Unit) = apply { this.onBackButtonClicked = onBackButtonClicked }

        fun updateState(stateUpdate: (ImageViewerState) -> ImageViewerState) = apply { this.state = stateUpdate(state) }

        fun build() = ImageViewerRendering(this)
    }

    /**
     * Without arguments the fields take the builder defaults: a no-op callback and a default
     * ImageViewerState.
     */
    constructor() : this(
        ImageViewerRenderingBuilder()
    )

    fun toBuilder() = ImageViewerRenderingBuilder(this)
}
