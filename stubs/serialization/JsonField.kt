// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package serialization

typealias JsonField = com.squareup.moshi.Json
