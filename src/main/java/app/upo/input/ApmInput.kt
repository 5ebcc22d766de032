package app.upo.input

/**
 * Data class representing APM (Alternative Payment Method) input
 *
 * Structure:
 * - index: Int - Position index of the item
 * - fields: List<Field> - List of data fields
 * - shouldSave: Boolean - Flag indicating if data should be saved
 */
data class ApmInput(
    val index: Int,
    val fields: List<ApmField>,
    var shouldSave: Boolean
) {
    /**
     * Nested Field data class
     */
    data class ApmField(
        val fieldName: String,
        val fieldValue: Any
    ) {
        /**
         * Prints under the label "Field", not the class name; fieldValue is printed through its
         * own toString.
         */
        override fun toString(): String {
            return "Field(fieldName=$fieldName, fieldValue=$fieldValue)"
        }
    }

    /**
     * Same content as the generated toString, but labelled "APMInput".
     */
    override fun toString(): String {
        return "APMInput(index=$index, fields=$fields, shouldSave=$shouldSave)"
    }
}
