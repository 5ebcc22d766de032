package app.ui.layout

import snackbar.SnackbarStyle

/** The message bar styles the app shows errors (white on red) and plain messages (white on dark grey) with. */
object SnackbarStyles {
    var errorStyle: SnackbarStyle? = SnackbarStyle(0xFFC62828.toInt(), 0xFFFFFFFF.toInt())
    var messageStyle: SnackbarStyle? = SnackbarStyle(0xFF303030.toInt(), 0xFFFFFFFF.toInt())
}
