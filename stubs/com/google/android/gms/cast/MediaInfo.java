// Stand-in for the Cast framework's description of media: only what the plug-in and the stand-in receiver use.
package com.google.android.gms.cast;

public final class MediaInfo {
    private final String contentUrl;
    private MediaMetadata metadata;
    private long streamDuration = -1;

    private MediaInfo(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    /** The length in ms, known once a receiver has loaded the media; -1 before. */
    public long getStreamDuration() {
        return streamDuration;
    }

    /** The receiver's copy of this media, with the length it found. */
    public MediaInfo withStreamDuration(long durationMs) {
        MediaInfo loaded = new MediaInfo(contentUrl);
        loaded.metadata = metadata;
        loaded.streamDuration = durationMs;
        return loaded;
    }

    public static final class Builder {
        private final MediaInfo info;

        public Builder(String contentUrl) {
            info = new MediaInfo(contentUrl);
        }

        // The stand-in receiver plays every stream and content type alike, so these two are not kept.
        public Builder setStreamType(int streamType) {
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
