// Joins the name the code uses to Moshi's com.squareup.moshi.Json (served library).
package xi0

typealias g_2 = com.squareup.moshi.Json
