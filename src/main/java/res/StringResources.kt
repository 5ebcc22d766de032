package res

/** The strings (R.string), under the name that this package's code reads them by. */
typealias StringResources = R.string
