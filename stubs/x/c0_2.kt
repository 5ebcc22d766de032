// Joins the name the code uses to Compose foundation's androidx.compose.foundation.MutatePriority (served library).
package x

typealias c0_2 = androidx.compose.foundation.MutatePriority
