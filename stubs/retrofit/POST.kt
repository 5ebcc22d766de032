// Joins the name the code uses to Retrofit's retrofit2.http.POST (served library).
package retrofit

typealias POST = retrofit2.http.POST
