/*
 * Size and count limits for stored batches, with one shared default instance.
 */
package app.batch

data class StorageConfiguration(
  val maxItemSize: Long,
  val maxItemsPerBatch: Int,
  val maxBatchSize: Long,
  val oldBatchThreshold: Long,
) {
  companion object {
    /**
     * The defaults are 512 KiB per item, 500 items and 4 MiB per batch, and a threshold of 18
     * hours when read as milliseconds.
     */
    private val DEFAULT_CONFIG = StorageConfiguration(
      maxItemSize = 512L * 1024L,
      maxItemsPerBatch = 500,
      maxBatchSize = 4L * 1024L * 1024L,
      oldBatchThreshold = 18L * 60L * 60L * 1000L,
    )

    fun getDefault(): StorageConfiguration {
      return StorageConfiguration.DEFAULT_CONFIG
    }
  }
}
