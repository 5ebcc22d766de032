package app.phonenumber.editor

/** The icons (R.drawable), under the name that this package's code reads them by. */
typealias IconRes = com.jalverex.fever.R.drawable
