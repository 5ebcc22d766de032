// Joins the name the code uses to Retrofit's retrofit2.http.GET (served library).
package http

typealias Get = retrofit2.http.GET
