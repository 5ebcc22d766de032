// Joins the name the code uses to the Kotlin standard library's kotlin.Unit (the type of a response with no body).
package bs0

typealias Unit = kotlin.Unit
