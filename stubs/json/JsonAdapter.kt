// Joins the name the code uses to Moshi's com.squareup.moshi.JsonAdapter (served library).
package json

typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
