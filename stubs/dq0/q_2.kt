// Joins the name the code uses to Moshi's com.squareup.moshi.JsonWriter (served library).
package dq0

typealias q_2 = com.squareup.moshi.JsonWriter
