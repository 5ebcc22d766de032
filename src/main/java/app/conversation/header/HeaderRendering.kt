/*
 * Holds a fixed header state and an optional back-button callback, created only through
 * HeaderRenderingBuilder, whose properties are public to read but can only be changed by its own
 * setter methods. toBuilder copies both values into a new builder, so a caller can change one of
 * them and build a new rendering while the original stays the same.
 */
package app.conversation.header

/**
 * [HeaderRendering] is responsible to render [ConversationHeaderState].
 */
public class HeaderRendering(builder: HeaderRenderingBuilder) {
    public val state: ConversationHeaderState = builder.state

    public val onBackButtonClicked: Function0<Unit>? = builder.onBackButtonClicked

    /**
     * With no builder, the rendering has an empty-titled default ConversationHeaderState and no
     * back callback.
     */
    public constructor() : this(HeaderRenderingBuilder())

    public fun toBuilder(): HeaderRenderingBuilder = HeaderRenderingBuilder(this)

    public class HeaderRenderingBuilder() {
        public var state: ConversationHeaderState = ConversationHeaderState()
            private set

        public var onBackButtonClicked: Function0<Unit>? = null
            private set

        public constructor(rendering: HeaderRendering) : this() {
            state = rendering.state
            onBackButtonClicked = rendering.onBackButtonClicked
        }

        public fun setOnBackButtonClicked(onBackButtonClicked: Function0<Unit>?):
            HeaderRenderingBuilder {
            this.onBackButtonClicked = onBackButtonClicked
            return this
        }

        public fun updateState(stateUpdate: Function1<ConversationHeaderState,
            ConversationHeaderState>): HeaderRenderingBuilder {
            // The function receives the current state and its result replaces it, so a function
            // like { it.copy(titleColor = c) } changes one field and keeps the rest.
            state = stateUpdate(state)
            return this
        }

        public fun build(): HeaderRendering = HeaderRendering(this)
    }
}
