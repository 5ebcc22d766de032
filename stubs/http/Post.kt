// Joins the name the code uses to Retrofit's retrofit2.http.POST (served library).
package http

typealias Post = retrofit2.http.POST
