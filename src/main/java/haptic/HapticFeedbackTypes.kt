package haptic

/**
 * Defines the types of haptic available
 */
@JvmInline
value class HapticFeedbackTypes(private val value: Int) {
    /**
     * Only these two instances are handled by the performer; any other value does nothing.
     */
    companion object {
        val primaryType: HapticFeedbackTypes get() = HapticConstants.primaryType
        val secondaryType: HapticFeedbackTypes get() = HapticConstants.secondaryType
    }
}
