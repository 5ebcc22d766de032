// Joins the name the code uses to Retrofit's retrofit2.http.Query (served library).
package http

typealias Query = retrofit2.http.Query
