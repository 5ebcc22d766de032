// Joins the name the code uses to Retrofit's retrofit2.http.Path (served library).
package http

typealias Path = retrofit2.http.Path
