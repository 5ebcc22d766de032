/*
 * Wraps an Int code for an input-method action. The companion defines eight named constants, and
 * toString gives readable names.
 */
package input

@JvmInline
public value class ImeAction internal constructor(
    @Suppress("unused") private val packedValue: Int
) {
    /**
     * Inline alias, so toString reads the packed code without extra storage.
     */
    private inline val value: Int get() = packedValue

    /**
     * Compares the code with each constant in turn; any other Int, which only the internal
     * constructor can make, prints Invalid.
     */
    override fun toString(): String {
        return when (value) {
            Default.value -> "Default"
            None.value -> "None"
            Go.value -> "Go"
            Search.value -> "Search"
            Send.value -> "Send"
            Previous.value -> "Previous"
            Next.value -> "Next"
            Done.value -> "Done"
            else -> "Invalid"
        }
    }

    public companion object {

        /**
         * Default is 1 and None is 0, so the codes do not follow declaration order.
         */
        public val Default: ImeAction = ImeAction(1)

        public val None: ImeAction = ImeAction(0)

        public val Go: ImeAction = ImeAction(2)

        public val Search: ImeAction = ImeAction(3)

        public val Send: ImeAction = ImeAction(4)

        public val Previous: ImeAction = ImeAction(5)

        public val Next: ImeAction = ImeAction(6)

        public val Done: ImeAction = ImeAction(7)
    }
}
