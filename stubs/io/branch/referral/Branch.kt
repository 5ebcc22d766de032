// Stand-in for the Branch SDK's io.branch.referral.Branch: the session builder for an activity
// (its work is in gr0.b_2.i_2, the name the deep-link session code uses).
package io.branch.referral

import android.app.Activity

class Branch {
    class InitSessionBuilder internal constructor(activity: Activity) : gr0.b_2.i_2(activity)

    companion object {
        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
