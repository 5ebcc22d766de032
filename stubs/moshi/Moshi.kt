// Joins the name the code uses to Moshi's com.squareup.moshi.Moshi (served library).
package moshi

typealias Moshi = com.squareup.moshi.Moshi
