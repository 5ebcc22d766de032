// Joins the name the code uses to Retrofit's retrofit2.http.Query (served library).
package d01

typealias t_2 = retrofit2.http.Query
