package app.plan.booking

/**
 * Equality compares message, so two Show values with the same text are equal.
 */
internal data class Show(val message: String)
