package media.seek;

import extractor.SeekMap;
import extractor.SeekPoint;

import java.util.Collections;
import java.util.List;

import util.Assertions;
import util.Util;

/**
 * Seek map backed by two parallel arrays; seekPoints[i] belongs to the time at timesUs[i], so both
 * must have the same length and timesUs must be sorted ascending for the binary searches.
 */
final class ChunkIndex implements SeekMap {

  private final SeekPoint[] seekPoints;
  private final long[] timesUs;

  public ChunkIndex(SeekPoint[] seekPoints, long[] timesUs) {
    this.seekPoints = seekPoints;
    this.timesUs = timesUs;
  }

  /**
   * Returns the index found for the given time.
   *
   * @param timeUs The position in microseconds.
   * @return the index, or -1 if it lies past the last entry.
   */
  @Override
  public int indexOfChunk(long timeUs) {
    int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, false);
    // A floor search can return the array length, which is mapped to -1 here.
    return chunkIndex < timesUs.length ? chunkIndex : -1;
  }

  @Override
  public List<SeekPoint> getSeekPoints(long timeUs) {
    // Ceil search; an index past the last entry gives an empty list rather than a null entry.
    int targetIndex = Util.binarySearchCeil(timesUs, timeUs, true, false);
    SeekPoint seekPoint = targetIndex < timesUs.length ? seekPoints[targetIndex] : null;
    return seekPoint == null ? Collections.emptyList()
        : Collections.singletonList(seekPoint);
  }

  @Override
  public long getTimeUs(int index) {
    // Both bounds are checked before indexing so a bad index fails as an argument error.
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < timesUs.length);
    return timesUs[index];
  }

  @Override
  public int size() {
    return timesUs.length;
  }

}
