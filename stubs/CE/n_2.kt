// Joins the name the code uses to Retrofit's retrofit2.http.PATCH (served library).
package CE

typealias n_2 = retrofit2.http.PATCH
