package app.image.source

/** Where an image is read from: a file path or an Android Uri. */
internal abstract class ImageSourceBase
