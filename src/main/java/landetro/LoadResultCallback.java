/*
 * Completes a pending Flutter method result from the outcome of a Cast media load. Success replies
 * with a fixed string; any other status replies with a LOAD_FAILED error that carries the numeric
 * status code.
 */
package landetro;

import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import io.flutter.plugin.common.MethodChannel.Result;

/** Answers a playVideo call when the load completes. */
public final class LoadResultCallback implements ResultCallback<MediaChannelResult> {
    private final Result result;

    public LoadResultCallback(Result result) {
        this.result = result;
    }

    @Override
    public void onResult(MediaChannelResult channelResult) {
        Status status = channelResult.getStatus();
        // The status code goes into the message only; the error details stay null.
        if (status.isSuccess()) {
            result.success("Video loaded");
        } else {
            result.error("LOAD_FAILED", "Failed to load media, status " + status.getStatusCode(), null);
        }
    }
}
