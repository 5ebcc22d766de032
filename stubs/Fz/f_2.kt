// Joins the name the code uses to Moshi's com.squareup.moshi.FromJson (served library).
package Fz

typealias f_2 = com.squareup.moshi.FromJson
