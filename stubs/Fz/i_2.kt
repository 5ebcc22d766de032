// Joins the name the code uses to Moshi's com.squareup.moshi.JsonClass (served library).
package Fz

typealias i_2 = com.squareup.moshi.JsonClass
