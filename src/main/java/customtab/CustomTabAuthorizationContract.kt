/*
 * Turns a CustomTabConfiguration into a launch of POCustomTabAuthorizationActivity and maps the
 * returned intent back to an ActivityResult<Uri>. createIntent stores the configuration under one
 * extra key. parseResult reads the result from a different key that the activity must set.
 */
package customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.calnedor.sdk.ui.web.customtab.POCustomTabAuthorizationActivity
import logging.Logger
import auth.result.ActivityResult
import auth.result.AuthenticationResult

internal class CustomTabAuthorizationContract : ActivityResultContract<CustomTabConfiguration, ActivityResult<Uri>>() {

    companion object

    override fun createIntent(context: Context, input: CustomTabConfiguration): Intent {
        return Intent(context, POCustomTabAuthorizationActivity::class.java)
            .putExtra("com.calnedor.sdk.EXTRA_CONFIGURATION", input)
    }

    /**
     * resultCode is ignored. A null intent or a missing extra both give the logged internal
     * Failure.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Uri> {
        @Suppress("UNCHECKED_CAST")
        val result =
            intent?.getParcelableExtra<ActivityResult<Uri>>("com.calnedor.sdk.EXTRA_RESULT")
                ?: ActivityResult.Failure(
                    AuthenticationResult.Internal(),
                    "Activity result was not provided.",
                ).also {
                    Logger.warn("%s", it)
                }
                        as ActivityResult<Uri>

        return result
    }
}
