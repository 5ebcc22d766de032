// Joins the name the code uses to Moshi's com.squareup.moshi.Types (served library).
package json

typealias Types = com.squareup.moshi.Types
