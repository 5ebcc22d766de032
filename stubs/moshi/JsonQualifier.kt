// Joins the name the code uses to Moshi's com.squareup.moshi.JsonQualifier (served library).
package moshi

typealias JsonQualifier = com.squareup.moshi.JsonQualifier
