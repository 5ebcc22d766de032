/*
 * Classifies attribution as direct, indirect, unattributed or disabled, with a predicate for each
 * case and a case-insensitive parser.
 */
package tracking.attribution

enum class AttributionType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    /**
     * Only DIRECT and INDIRECT count as attributed; DISABLED and UNATTRIBUTED do not.
     */
    fun isAttributed(): Boolean = isDirect() || isIndirect()

    fun isDirect(): Boolean = this == DIRECT

    fun isDisabled(): Boolean = this == DISABLED

    fun isIndirect(): Boolean = this == INDIRECT

    fun isUnattributed(): Boolean = this == UNATTRIBUTED

    companion object {
        /**
         * Null or unmatched text falls back to UNATTRIBUTED, so "Direct" gives DIRECT and "foo"
         * gives UNATTRIBUTED.
         */
        fun fromValue(value: String?) = values().firstOrNull {
            it.name.equals(value ?: "", ignoreCase = true)
        } ?: UNATTRIBUTED
    }
}
