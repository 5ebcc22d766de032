// Joins the name the code uses to Retrofit's retrofit2.http.Body (served library).
package CE

typealias a_2 = retrofit2.http.Body
