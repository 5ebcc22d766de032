// Joins the name the code uses to Retrofit's retrofit2.http.DELETE (served library).
package CE

typealias b_2 = retrofit2.http.DELETE
