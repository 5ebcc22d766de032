// Stand-in for the ProcessOut Android SDK (not served; its shrunk names kept): a failure's code;
// b_3.d is the user's cancellation.
package xo0

sealed interface b_2 {
    enum class b_3 : b_2 { d }
}
