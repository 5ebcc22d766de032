// Joins the name the code uses to Retrofit's retrofit2.http.PUT (served library).
package d01

typealias p_2 = retrofit2.http.PUT
