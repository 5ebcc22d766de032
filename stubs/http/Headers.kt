// Joins the name the code uses to Retrofit's retrofit2.http.Headers (served library).
package http

typealias Headers = retrofit2.http.Headers
