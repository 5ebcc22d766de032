/*
 * Defines an activity-result contract that starts CustomTabAuthorizationActivity with a
 * CustomTabConfiguration and reads back a CustomTabResult. createIntent stores the configuration
 * under EXTRA_CONFIGURATION. parseResult ignores the result code and reads the result from
 * EXTRA_RESULT. When the intent or that extra is missing, parseResult returns a generic failure,
 * so the caller always gets a result.
 */
package app.payment.customtabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.jalverex.fever.feature.checkout.payment.ui.paymentauthorization.customtabs.CustomTabAuthorizationActivity
import result.CustomTabResult

class CustomTabAuthorizationContract :
    ActivityResultContract<CustomTabConfiguration, CustomTabResult>() {

    override fun createIntent(context: Context, input: CustomTabConfiguration): Intent =
        Intent(context, CustomTabAuthorizationActivity::class.java)
            .putExtra(EXTRA_CONFIGURATION, input)

    override fun parseResult(resultCode: Int, intent: Intent?): CustomTabResult =
        intent?.getParcelableExtraFix<CustomTabResult>(EXTRA_RESULT)
            ?: CustomTabResult.Failure.Generic(null, "None result error")

    companion object {
        const val EXTRA_CONFIGURATION = "EXTRA_CONFIGURATION"
        const val EXTRA_RESULT = "EXTRA_RESULT"
    }

}

// Reads a parcelable extra of the given type, using the typed API on Android 13 and later.
private inline fun <reified T : Parcelable> Intent.getParcelableExtraFix(name: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(name, T::class.java)
    } else {
        // Before Android 13 only the untyped getter exists, so the safe cast returns null when the
        // stored extra has another type.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(name) as? T
    }
