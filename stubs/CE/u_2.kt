// Joins the name the code uses to Retrofit's retrofit2.http.QueryMap (served library).
package CE

typealias u_2 = retrofit2.http.QueryMap
