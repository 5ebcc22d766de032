package koin.ext

import android.content.ComponentCallbacks
import application.KoinApplication
import component.KoinOwner
import context.GlobalKoin

/**
 * Get a KoinApplication from a ComponentCallback
 */
fun ComponentCallbacks.getKoinInstance(): KoinApplication =
    when (this) {
        is KoinOwner -> this.koin
        else -> GlobalKoin.instance.get()
    }
