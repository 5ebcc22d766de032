// Stand-in for the name the code uses for Compose's enter and exit transitions (EnterExitTransition.kt): the
// vertical slides that a top bar comes and goes with.
package androidx.compose.animation

object g_2 {
    fun m(): EnterTransition = slideInVertically()
    fun y(): ExitTransition = slideOutVertically()
}
