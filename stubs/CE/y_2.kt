// Joins the name the code uses to Retrofit's retrofit2.http.Url (served library).
package CE

typealias y_2 = retrofit2.http.Url
