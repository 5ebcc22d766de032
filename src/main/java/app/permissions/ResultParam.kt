/*
 * Property keys for permission results; RESULT supplies the key name "result".
 */
package app.permissions

enum class ResultParam(val key: String) {
    RESULT("result");
}
