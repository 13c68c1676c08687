/*
 * Declares the operations of a representation's segment index: long-valued lookups taking one or
 * two longs, getChunk returning a SegmentUri, and isEnabled.
 */
package dash;

import segments.SegmentUri;

/** The segments of a representation. */
public interface SegmentIndex {
    long getMinInterval(long j, long j2);

    long clampValue(long j, long j2);

    long getMaxDuration(long j);

    long getPosition();

    long getBufferedPosition(long j, long j2);

    long compareLongs(long j, long j2);

    SegmentUri getChunk(long remaining);

    long skipBytes(long j);

    boolean isEnabled();

    long getStartTime(long startTimeUs, long playbackSpeed);
}
