/*
 * Wraps an AvatarImageState in an immutable rendering. To change it, copy into a builder, replace
 * the state through a function, and build a new rendering.
 */
package avatar

class AvatarImageRendering(builder: AvatarImageRenderingBuilder) {
    val state: AvatarImageState = builder.state

    constructor(): this(AvatarImageRenderingBuilder())

    fun toBuilder(): AvatarImageRenderingBuilder = AvatarImageRenderingBuilder(this)

    class AvatarImageRenderingBuilder() {
        var state: AvatarImageState = AvatarImageState()
            private set

        constructor(rendering: AvatarImageRendering): this() {
            this.state = rendering.state
        }

        fun build(): AvatarImageRendering {
            return AvatarImageRendering(this)
        }

        // The function receives the current state, and its result replaces it; the builder is
        // returned so calls can chain before build.
        fun updateState(stateUpdate: (AvatarImageState) -> AvatarImageState): AvatarImageRenderingBuilder = apply {
            state = stateUpdate(this.state)
        }
    }


}
