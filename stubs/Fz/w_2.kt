// Joins the name the code uses to Moshi's com.squareup.moshi.ToJson (served library).
package Fz

typealias w_2 = com.squareup.moshi.ToJson
