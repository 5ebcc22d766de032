// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package il0

typealias Json = com.squareup.moshi.Json
