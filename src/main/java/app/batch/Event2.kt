/*
 * An event holding data and metadata byte arrays, whose equality, hashing and text are based on
 * array contents rather than references.
 */
package app.batch

class Event2(
  val data: ByteArray,
  val metadata: ByteArray = EMPTY_METADATA,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other?.javaClass != this.javaClass) {
      return false
    }

    other as Event2
    if (!data.contentEquals(other.data)) {
      return false
    }

    if (!metadata.contentEquals(other.metadata)) {
      return false
    }

    return true
  }

  /**
   * Combines both content hashes, so events that are equal under equals always hash the same.
   */
  override fun hashCode(): Int {
    return (data.contentHashCode() * 31) + metadata.contentHashCode()
  }

  override fun toString(): String {
    return "RawBatchEvent(data=${data.contentToString()}" +
            ", metadata=${metadata.contentToString()})"
  }

  private companion object {
    /**
     * A single shared zero-length array used by every event built without metadata.
     */
    private val EMPTY_METADATA = ByteArray(0)
  }
}
