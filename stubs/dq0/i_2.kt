// Joins the name the code uses to Moshi's com.squareup.moshi.JsonClass (served library).
package dq0

typealias i_2 = com.squareup.moshi.JsonClass
