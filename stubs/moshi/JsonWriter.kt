// Joins the name the code uses to Moshi's com.squareup.moshi.JsonWriter (served library).
package moshi

typealias JsonWriter = com.squareup.moshi.JsonWriter
