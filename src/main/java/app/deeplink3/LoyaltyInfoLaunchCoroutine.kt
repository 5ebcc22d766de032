/*
 * Holds an event source string until a main activity arrives, then starts the loyalty info screen
 * and passes that string along as its source name.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.loyalty.ui.activity.LoyaltyInfoActivity

/**
 * Opens [LoyaltyInfoActivity] from the main activity.
 */
internal class LoyaltyInfoLaunchCoroutine(
    private val eventSource: String,
) : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        LoyaltyInfoActivity.startWithSourceName(activity, eventSource)
    }
}
