// Joins the name the code uses to OkHttp's okhttp3.ResponseBody (served library).
package http

typealias ResponseBody = okhttp3.ResponseBody
