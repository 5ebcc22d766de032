package designsystem.drawing

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

// Path pieces for a card outline drawn clockwise (in screen coordinates, y down). Each piece joins
// the path's current point to its arc's start with a line, then draws the arc.
// Corners: (centerX, centerY) is the card's corner point; the arc rounds it with [radius].
// Semicircles and cutout arcs: (centerX, centerY) is the centre of a cutout on the top or bottom
// edge, which dips [radius] into the card; a cutout arc draws the start or end half of it.

fun addTopStartCorner(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(Rect(centerX, centerY, centerX + 2 * radius, centerY + 2 * radius), 180f, 90f, false)

fun addTopEndCorner(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(Rect(centerX - 2 * radius, centerY, centerX, centerY + 2 * radius), 270f, 90f, false)

fun addBottomEndCorner(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(Rect(centerX - 2 * radius, centerY - 2 * radius, centerX, centerY), 0f, 90f, false)

fun addBottomStartCorner(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(Rect(centerX, centerY - 2 * radius, centerX + 2 * radius, centerY), 90f, 90f, false)

/** From the cutout's start (centerX - radius) down round to its end on the top edge. */
fun addTopSemiCircle(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 180f, -180f, false)

/** From the cutout's end (centerX + radius) up round to its start on the bottom edge. */
fun addBottomSemiCircle(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 0f, -180f, false)

/** Top cutout, start half: from its start on the edge to its lowest point. */
fun addTopCutoutStartArc(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 180f, -90f, false)

/** Top cutout, end half: from its lowest point to its end on the edge. */
fun addTopCutoutEndArc(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 90f, -90f, false)

/** Bottom cutout, end half: from its end on the edge to its highest point. */
fun addBottomCutoutEndArc(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 0f, -90f, false)

/** Bottom cutout, start half: from its highest point to its start on the edge. */
fun addBottomCutoutStartArc(path: Path, centerX: Float, centerY: Float, radius: Float) =
    path.arcTo(cutout(centerX, centerY, radius), 270f, -90f, false)

private fun cutout(centerX: Float, centerY: Float, radius: Float) =
    Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
