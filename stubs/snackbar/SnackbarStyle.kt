// Stand-in for the in-layout message bar library (Crouton-style): the look of a bar, its colours and how long it stays.
package snackbar

class SnackbarStyle(
    val backgroundColor: Int,
    val textColor: Int,
    val durationMillis: Long = 3000L
)
