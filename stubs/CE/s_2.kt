// Joins the name the code uses to Retrofit's retrofit2.http.Path (served library).
package CE

typealias s_2 = retrofit2.http.Path
