// Joins the name the code uses to Moshi's com.squareup.moshi.JsonWriter (served library).
package json

typealias JsonWriter = com.squareup.moshi.JsonWriter
