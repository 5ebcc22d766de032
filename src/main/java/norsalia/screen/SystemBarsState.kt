package norsalia.screen

/** Whether the full-screen photo shows its bars ([isVisible]); a tap on the photo flips it. */
data class SystemBarsState(val isVisible: Boolean)
