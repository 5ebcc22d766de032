// Joins the name the code uses to Moshi's com.squareup.moshi.JsonReader (served library).
package json

typealias JsonReader = com.squareup.moshi.JsonReader
