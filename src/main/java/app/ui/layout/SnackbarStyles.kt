package app.ui.layout

import snackbar.SnackbarStyle

/** The message bar styles the app shows errors and plain messages with; set once the theme is known. */
object SnackbarStyles {
    var errorStyle: SnackbarStyle? = null
    var messageStyle: SnackbarStyle? = null
}
