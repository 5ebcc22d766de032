// Joins the name the code uses to Retrofit's retrofit2.http.GET (served library).
package retrofit

typealias GET = retrofit2.http.GET
