// Joins the name the code uses to Retrofit's retrofit2.http.Body (served library).
package http

typealias Body = retrofit2.http.Body
