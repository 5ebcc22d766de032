/*
 * Supplies a new ImageLoader on every invocation, holding no cached instance.
 */
package app.di

import image.ImageLoader

internal object U50DefaultProvider : () -> ImageLoader {
    override fun invoke(): ImageLoader = ImageLoader()
}
