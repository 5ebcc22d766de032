// Joins the name the code uses to Retrofit's retrofit2.http.Url (served library).
package retrofit

typealias Url = retrofit2.http.Url
