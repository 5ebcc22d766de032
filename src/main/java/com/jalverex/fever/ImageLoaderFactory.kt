package com.jalverex.fever

import android.content.Context
import component.AppComponent
import image.ImageLoader

/** The app's image loader, for screens that ask for it with their context. */
object ImageLoaderFactory {
    @Suppress("UNUSED_PARAMETER")
    fun get(context: Context): ImageLoader = AppComponent.get().provideImageLoader()
}
