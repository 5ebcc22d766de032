/*
 * Three levels capping batches per upload job at 1, 10 or 100.
 */
package batching

enum class UploadBatchSize(val maxBatchesPerUploadJob: Int) {
    LOW(1),
    MEDIUM(10),
    HIGH(100),
}
