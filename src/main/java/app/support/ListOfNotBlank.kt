package app.support

/** The given values that are neither null nor blank, in order. */
fun listOfNotBlank(vararg values: String?): List<String> = values.filterNot { it.isNullOrBlank() }.map { it!! }
