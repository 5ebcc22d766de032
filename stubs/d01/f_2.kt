// Joins the name the code uses to Retrofit's retrofit2.http.GET (served library).
package d01

typealias f_2 = retrofit2.http.GET
