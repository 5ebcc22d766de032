package modules

import app.imageurl.BucketSizeHandler
import app.imageurl.ImageUrlFactory
import org.koin.core.module.Module
import org.koin.dsl.module

// The tickets screen's wallet cards: the sized image URLs that effect/PreloadImagesEffect.kt looks up to preload the
// cards' code images.
fun getWalletScreensModule(): Module = module {
    single { BucketSizeHandler() }
    single { ImageUrlFactory(get()) }
}
