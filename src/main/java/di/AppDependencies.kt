package di

import app.videocache.VideoCacheProvider
import component.AppComponent
import image.ImageLoader
import org.greenrobot.eventbus.EventBus

/** The app's service locator (component.AppComponent) under the names the stories screen calls. */
class AppDependencies private constructor(private val component: AppComponent) {

    fun imageLoader(): ImageLoader = component.provideImageLoader()

    fun videoCacheProvider(): VideoCacheProvider = component.cacheComponent()

    fun eventBus(): EventBus = EventBus.getDefault()

    companion object {
        fun get(): AppDependencies = AppDependencies(AppComponent.get())
    }
}
