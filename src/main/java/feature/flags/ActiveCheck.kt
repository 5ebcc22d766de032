package feature.flags

/**
 * Contract for checking whether something is currently active.
 */
interface ActiveCheck {
    /**
     * @return `true` if active, `false` otherwise.
     */
    fun isActive(): Boolean
}
