package app.ui.button

/** The looks that the app's call-to-action button takes. */
object ButtonTheme {
    enum class ButtonStyle {
        DEFAULT,
    }
}
