// Joins the name the code uses to Moshi's com.squareup.moshi.Moshi (served library).
package json

typealias Moshi = com.squareup.moshi.Moshi
