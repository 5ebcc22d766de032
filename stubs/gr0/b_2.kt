// Stand-in for the Branch SDK's Branch, under the shrunk names the code uses: i_2 is the session
// builder (d: the callback, e: the link, a: start the session, c: start it again). There is no
// link service here, so a session reports the link it was opened with as a link that is not one
// of the service's own (+non_branch_link); a session started again reads the link of the activity's
// intent, as a tapped notification's new session does, and reports no link when it has none.
// y0: the session builder for an activity (Branch.sessionBuilder).
package gr0

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

class b_2 {
    companion object {
        @JvmStatic
        fun y0(activity: Activity): i_2 = io.branch.referral.Branch.sessionBuilder(activity)
    }

    open class i_2(private val activity: Activity? = null) {
        private var callback: ((JSONObject?, e_2?) -> Unit)? = null
        private var link: Uri? = null

        fun d(callback: (JSONObject?, e_2?) -> Unit): i_2 = apply { this.callback = callback }

        fun e(link: Uri?): i_2 = apply { this.link = link }

        fun a() {
            val data = JSONObject().put("+clicked_branch_link", false)
            link?.let { data.put("+non_branch_link", it.toString()) }
            callback?.invoke(data, null)
        }

        fun c() {
            link = activity?.intent?.data
            if (link != null) a() else callback?.invoke(JSONObject(), null)
        }
    }
}
