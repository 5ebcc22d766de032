// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package moshi

typealias Json = com.squareup.moshi.Json
