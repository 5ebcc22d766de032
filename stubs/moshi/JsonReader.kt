// Joins the name the code uses to Moshi's com.squareup.moshi.JsonReader (served library).
package moshi

typealias JsonReader = com.squareup.moshi.JsonReader
