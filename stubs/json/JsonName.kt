// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package json

typealias JsonName = com.squareup.moshi.Json
