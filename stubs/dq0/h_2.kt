// Joins the name the code uses to Moshi's com.squareup.moshi.JsonAdapter (served library).
package dq0

typealias h_2<T> = com.squareup.moshi.JsonAdapter<T>
