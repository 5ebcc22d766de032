// Joins the name the code uses to Retrofit's retrofit2.http.Path (served library).
package d01

typealias s_2 = retrofit2.http.Path
