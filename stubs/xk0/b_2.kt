// Stand-in for the card brand's sound-and-animation SDK controller (obfuscated xk0.b_2): no sound or animation plays; each step reports back at once.
package xk0

import android.content.Context
import android.view.View

class b_2 {
    /** Prepares the brand feedback; the stand-in has nothing to load and reports back at once. */
    fun m(context: Context, type: e_2, callback: zk0.b_2) {
        callback.a(0)
    }

    /** Plays the feedback on [view]; the stand-in shows nothing and reports the end at once. */
    fun j(callback: zk0.a_2, view: View) {
        callback.a(0)
    }
}
