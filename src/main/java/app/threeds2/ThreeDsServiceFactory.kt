/*
 * Builds a ThreeDsService for an activity, wrapping a new ThreeDsSdkAdapter for that same activity
 * and applying the configured environment.
 */
package app.threeds2

import android.app.Activity
import com.garvatro.threeds.Environment
import sdk.ThreeDsServiceBuilder
import service.ThreeDsService

class ThreeDsServiceFactory(private val environment: Environment) {

    fun createService(activity: Activity): ThreeDsService {

        return ThreeDsServiceBuilder.Builder(activity, ThreeDsSdkAdapter(activity))
            .environment(environment)
            .build()
    }
}
