// Joins the name the code uses to Retrofit's retrofit2.http.Path (served library).
package http

typealias PathParam = retrofit2.http.Path
