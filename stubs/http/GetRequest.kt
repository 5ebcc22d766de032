// Joins the name the code uses to Retrofit's retrofit2.http.GET (served library).
package http

typealias GetRequest = retrofit2.http.GET
