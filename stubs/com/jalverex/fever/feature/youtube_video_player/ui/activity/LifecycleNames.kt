// Stand-in for androidx.lifecycle's Lifecycle.addObserver and removeObserver under the shrunk names
// (a, d) the player screen calls them by.
package com.jalverex.fever.feature.youtube_video_player.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

internal fun Lifecycle.d(observer: LifecycleObserver) = removeObserver(observer)
