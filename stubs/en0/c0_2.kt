// Joins the name the code uses to the Kotlin standard library's kotlin.Unit (the type of a response with no body).
package en0

typealias c0_2 = kotlin.Unit
