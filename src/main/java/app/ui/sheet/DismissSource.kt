package app.ui.sheet

/** How a bottom sheet was dismissed: its close button, a drag, or a tap on the background. */
enum class DismissSource { Button, Drag, Background }
