package service

import androidx.activity.ComponentActivity

/**
 * A payment service that works through the screen it runs on (an activity-result launcher, a
 * provider's page): bound to the activity when it is created, cleared when it goes.
 */
interface ScopedPaymentService {
    fun bindActivity(activity: ComponentActivity)

    fun clear()
}
