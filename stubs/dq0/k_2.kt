// Joins the name the code uses to Moshi's com.squareup.moshi.JsonReader (served library).
package dq0

typealias k_2 = com.squareup.moshi.JsonReader
