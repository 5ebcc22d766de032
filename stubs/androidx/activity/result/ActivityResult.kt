// Stand-in for androidx.activity:activity: ActivityResult, the result code and data an activity returned.
package androidx.activity.result

import android.app.Activity
import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?) {
    override fun toString(): String =
        "ActivityResult{resultCode=${if (resultCode == Activity.RESULT_OK) "RESULT_OK" else if (resultCode == Activity.RESULT_CANCELED) "RESULT_CANCELED" else resultCode.toString()}, data=$data}"
}
