// Stand-in for the ProcessOut Android SDK (not served; its shrunk names kept): a failure code's raw value.
package xo0

object h_2 {
    fun a(code: b_2): String = code.toString()
}
