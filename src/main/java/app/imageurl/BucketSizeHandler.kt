package app.imageurl

class BucketSizeHandler {
    fun selectBucketSize(size: Int): Int {
        // Zero or negative sizes mean no size is known, so the largest bucket is used.
        return if (size > 0) {
            // Selecciona el tamaño del bucket correspondiente al tamaño solicitado y al enum BucketSize
            val bucketSize = BucketSize.entries.find { it.pixelSize >= size }
            // Picks the smallest bucket that fits, e.g. 450 gives 560; sizes above 800 are capped
            // to 800.
            bucketSize?.pixelSize ?: BucketSize.XLARGE.pixelSize
        } else {
            BucketSize.XLARGE.pixelSize
        }
    }

    /**
     * Declaration order is ascending, which the first-match search in selectBucketSize relies on.
     */
    enum class BucketSize(val pixelSize: Int) {
        XXSMALL(200),
        XSMALL(320),
        SMALL(440),
        MEDIUM(560),
        LARGE(680),
        XLARGE(800);
    }
}
