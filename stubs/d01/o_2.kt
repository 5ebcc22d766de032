// Joins the name the code uses to Retrofit's retrofit2.http.POST (served library).
package d01

typealias o_2 = retrofit2.http.POST
