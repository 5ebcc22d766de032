// Joins the name the code uses to Compose's androidx.compose.ui.geometry.Rect (served library).
package l1

typealias h_2 = androidx.compose.ui.geometry.Rect
