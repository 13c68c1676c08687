/*
 * Holds what ManifestReader produces. The root values are set once in the constructor, while the
 * streams list starts empty and is filled in document order after construction.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

/** A Smooth Streaming client manifest: the root values and its streams. */
public class MediaManifest {
    public final String baseUri;
    public final int majorVersion;
    public final int minorVersion;
    public final long timeScale;
    /**
     * Duration is counted in timeScale ticks; dividing by timeScale gives seconds.
     */
    public final long duration;
    public final boolean isLive;
    /**
     * The list is final but mutable; the reader appends to it, and to each stream's lists, while
     * parsing.
     */
    public final List<Stream> streams = new ArrayList<>();

    public MediaManifest(String baseUri, int majorVersion, int minorVersion, long timeScale,
            long duration, boolean isLive) {
        this.baseUri = baseUri;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timeScale = timeScale;
        this.duration = duration;
        this.isLive = isLive;
    }

    /** One StreamIndex: its type, name, URL template, bitrates and chunk start times. */
    public static class Stream {
        public final String type;
        public final String name;
        public final String url;
        public final List<Integer> bitrates = new ArrayList<>();
        /**
         * One start time per chunk, in timeScale ticks, in document order.
         */
        public final List<Long> chunkStartTimes = new ArrayList<>();

        public Stream(String type, String name, String url) {
            this.type = type;
            this.name = name;
            this.url = url;
        }
    }
}
