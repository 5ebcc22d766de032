// Joins the name the code uses to Moshi's com.squareup.moshi.JsonClass (served library).
package json

typealias JsonClass = com.squareup.moshi.JsonClass
