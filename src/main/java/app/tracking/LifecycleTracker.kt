package app.tracking

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import service.ScopedPaymentService

/**
 * Follows a payment screen's lifecycle for the scoped payment services of its Koin scope (card
 * scanning, PayU, PhonePe, ...): each is bound to the activity when it is created and cleared when
 * it is destroyed.
 */
class LifecycleTracker(private val services: List<ScopedPaymentService>) : DefaultLifecycleObserver {

    fun attach(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    override fun onCreate(owner: LifecycleOwner) {
        services.forEach { it.bindActivity(owner as ComponentActivity) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        services.forEach { it.clear() }
        owner.lifecycle.removeObserver(this)
    }
}
