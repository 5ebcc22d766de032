// Joins the name the code uses to Moshi's com.squareup.moshi.Types (served library).
package dq0

typealias x_2 = com.squareup.moshi.Types
