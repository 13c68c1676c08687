/*
 * Completes a pending seekMedia result once the Cast seek finishes. On success it reports the
 * requested position; otherwise it replies with a SEEK_FAILED error carrying the status code.
 */
package landetro;

import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import io.flutter.plugin.common.MethodChannel.Result;

/** Answers a seekMedia call when the seek completes. */
public final class SeekResultCallback implements ResultCallback<MediaChannelResult> {
    private final Result result;
    /**
     * This is the position as requested, not one read back from the device; it is only echoed in
     * the reply, so 5000 gives "Media seeked to 5000".
     */
    private final long newPosition;

    public SeekResultCallback(Result result, long newPosition) {
        this.result = result;
        this.newPosition = newPosition;
    }

    @Override
    public void onResult(MediaChannelResult channelResult) {
        Status status = channelResult.getStatus();
        if (status.isSuccess()) {
            result.success("Media seeked to " + newPosition);
        } else {
            result.error("SEEK_FAILED", "Failed to seek, status " + status.getStatusCode(), null);
        }
    }
}
