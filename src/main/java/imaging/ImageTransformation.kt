package imaging

/** How a remote image is changed before it shows; [Default] shows it as it comes. */
sealed class ImageTransformation {
    class Default : ImageTransformation()
}
