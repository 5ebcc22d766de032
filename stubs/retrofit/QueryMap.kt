// Joins the name the code uses to Retrofit's retrofit2.http.QueryMap (served library).
package retrofit

typealias QueryMap = retrofit2.http.QueryMap
