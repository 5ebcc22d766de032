// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package serialization

typealias SerializedName2 = com.squareup.moshi.Json
