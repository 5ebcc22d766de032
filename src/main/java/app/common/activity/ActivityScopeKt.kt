package app.common.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.scope.activityScope as koinActivityScope
import org.koin.core.scope.Scope

/**
 * The Koin scope of [activity], made on first use and closed when the activity is destroyed; the
 * activity's `scope<...>` definitions (its LifecycleTracker, ...) resolve in it.
 */
fun activityScope(activity: ComponentActivity): Lazy<Scope> = activity.koinActivityScope()
