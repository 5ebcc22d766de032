/*
 * Routes an incoming launch intent to a DeepLinkController, using either link data kept from an
 * earlier attempt or referring parameters delivered to a callback after a call chain started
 * through gr0.b_2.y0. When the controller declines the data, it is kept in pendingBody and retried
 * on the next launch call on the same object. The lazily created shared instance keeps that
 * pending state across activities. After data is attempted, the intent's data is cleared.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import com.jalverex.fever.deeplink.model.BranchLinkData
import com.google.gson.Gson
import deeplink.ActivityLauncher
import org.json.JSONObject

class BranchDeepLinkHandler private constructor() : ActivityLauncher {

    /**
     * Sets the controller, and assigns the branch field only when a non-null value is passed.
     */
    constructor(
        branch: gr0.b_2? = null,
        deepLinkController: DeepLinkController
    ) : this() {
        this.deepLinkController = deepLinkController
        if (branch != null) {
            this.branch = branch
        }
    }

    companion object {
        val instance: BranchDeepLinkHandler by lazy {
            BranchDeepLinkHandler(
                deepLinkController = DeepLinkController.DEFAULT
            )
        }
    }

    /**
     * Link data the controller declined; it is held until a later launch handles it, then reset to
     * null.
     */
    private var pendingBody: BranchLinkData? = null
    private lateinit var deepLinkController: DeepLinkController
    private lateinit var branch: gr0.b_2

    private fun branchCallback(
        activity: Activity,
        intent: Intent
    ): (JSONObject?, gr0.e_2?) -> Unit =
        { referringParams: JSONObject?, error: gr0.e_2? ->
            if ((error == null) && (referringParams != null && referringParams.length() > 0)) {
                val body =
                    Gson().fromJson(referringParams.toString(), BranchLinkData::class.java)

                val handled: Boolean =
                    deepLinkController.handleIntent(activity = activity, intent = intent, branchBody = body!!)
                if (!handled) {
                    pendingBody = body
                }
                intent.data = null // Clear data
            }
        }

    override fun launch(activity: Activity, intent: Intent) {
        pendingBody
            ?.let {
                val handled =
                    deepLinkController.handleIntent(activity = activity, intent = intent, branchBody = it)
                if (handled) {
                    pendingBody = null
                }

                intent.data = null

            }
            ?: run {
                // Intents built by SalesforceNotifications carry this flag and take a chain that
                // does not pass intent.data; any other intent hands its data URI to the chain.
                if (intent.getBooleanExtra("branch_force_new_session", false)) {
                    gr0.b_2.y0(activity)
                        .d(branchCallback(activity, intent))
                        .c()
                } else {
                    gr0.b_2.y0(activity)
                        .d(branchCallback(activity, intent))
                        .e(intent.data)
                        .a()
                }
            }
    }
}
