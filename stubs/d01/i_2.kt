// Joins the name the code uses to Retrofit's retrofit2.http.Header (served library).
package d01

typealias i_2 = retrofit2.http.Header
