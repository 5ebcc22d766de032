// Joins the name the code uses to Retrofit's retrofit2.http.Body (served library).
package retrofit

typealias Body = retrofit2.http.Body
