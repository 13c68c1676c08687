// Stand-in for the Cast framework's seek request: the position in ms.
package com.google.android.gms.cast;

public final class MediaSeekOptions {
    private long position;

    public long getPosition() {
        return position;
    }

    public static final class Builder {
        private final MediaSeekOptions options = new MediaSeekOptions();

        public Builder setPosition(long positionMs) {
            options.position = positionMs;
            return this;
        }

        public MediaSeekOptions build() {
            return options;
        }
    }
}
