// Stand-in for the Cast framework's load request: the media to load.
package com.google.android.gms.cast;

public final class MediaLoadRequestData {
    private MediaInfo mediaInfo;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public static final class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
