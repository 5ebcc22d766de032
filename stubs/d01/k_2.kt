// Joins the name the code uses to Retrofit's retrofit2.http.Headers (served library).
package d01

typealias k_2 = retrofit2.http.Headers
