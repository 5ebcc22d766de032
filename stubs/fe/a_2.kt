// Stand-in for the Facebook share SDK's share dialog under the shrunk name the code uses
// (`fe.a_2.k.h(activity, content)`): the build has no Facebook SDK or app, so it shows nothing.
package fe

import android.app.Activity

class a_2 {
    companion object k {
        fun h(activity: Activity, content: ee.f_2) = Unit
    }
}
