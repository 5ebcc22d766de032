package style

/** The modes a screen's colours and type can be drawn in. */
class ThemeStyle {
    enum class Mode { DEFAULT }
}
