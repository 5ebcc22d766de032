// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package serialization

typealias JsonName = com.squareup.moshi.Json
