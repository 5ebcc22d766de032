package haptic

/**
 * Defines an entity capable of running haptics
 */
interface HapticPerformer {
    /**
     * Performs the required haptic
     * @param hapticFeedbackType must be one of the types defined in [HapticFeedbackTypes]
     */
    fun performHaptic(hapticFeedbackType: HapticFeedbackTypes)
}
