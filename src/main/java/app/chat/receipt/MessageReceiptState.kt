/*
 * Holds the receipt's label text and color, icon visibility and color, status and animation flag
 * as an immutable data class. Its Builder keeps one current value, and each setter replaces it
 * with a copy that changes one field. Chained setters therefore add up, and build returns the
 * latest value.
 */
package app.chat.receipt

data class MessageReceiptState(
    val label: String = "",
    val messageReceiptPosition: MessageStatus = MessageStatus.NONE,
    val showIcon: Boolean = true,
    val labelColor: Int? = null,
    val iconColor: Int? = null,
    val shouldAnimateReceipt: Boolean = false,
) {
    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder() {
        /**
         * Starts from all defaults: empty label, NONE status, icon shown, null colors and no
         * animation.
         */
        private var state: MessageReceiptState = MessageReceiptState()

        internal constructor(state: MessageReceiptState) : this() {
            this.state = state
        }

        fun build(): MessageReceiptState {
            return this.state
        }

        fun setIconColor(color: Int) = apply {
            this.state = this.state.copy(iconColor = color)
        }

        fun setLabel(label: String) = apply {
            this.state = this.state.copy(label = label)
        }

        fun setLabelColor(color: Int) = apply {
            this.state = this.state.copy(labelColor = color)
        }

        fun setMessageReceiptPosition(messageReceiptPosition: MessageStatus) = apply {
            this.state = this.state.copy(messageReceiptPosition = messageReceiptPosition)
        }

        fun setShouldAnimateReceipt(value: Boolean) = apply {
            this.state = this.state.copy(shouldAnimateReceipt = value)
        }

        fun setShowIcon(value: Boolean) = apply {
            this.state = this.state.copy(showIcon = value)
        }
    }
}
