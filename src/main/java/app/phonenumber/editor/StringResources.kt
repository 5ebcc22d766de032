package app.phonenumber.editor

/** The strings (R.string), under the name that this package's code reads them by. */
typealias StringResources = com.jalverex.fever.R.string
