package haptic

/**
 * Raw values mirror the platform haptic feedback constants so the wrapper carries the same
 * integers.
 */
internal object HapticConstants {
    /**
     * Value represents HapticFeedbackConstants.LONG_PRESS
     */
    private const val PRIMARY_TYPE = 0

    /**
     * Value represents
     * [HapticFeedbackConstants.TEXT_HANDLE_MOVE]
     */
    private const val SECONDARY_TYPE = 9

    /**
     * Perform the default haptic type
     */
    internal val primaryType = HapticFeedbackTypes(PRIMARY_TYPE)

    /**
     * Perform the secondary haptic type
     */
    internal val secondaryType = HapticFeedbackTypes(SECONDARY_TYPE)
}
