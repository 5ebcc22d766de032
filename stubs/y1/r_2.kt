// Joins the name the code uses to Compose's androidx.compose.ui.layout.LayoutCoordinates (served library).
package y1

typealias r_2 = androidx.compose.ui.layout.LayoutCoordinates
