// Joins the name the code uses to Retrofit's retrofit2.http.Body (served library).
package d01

typealias a_2 = retrofit2.http.Body
