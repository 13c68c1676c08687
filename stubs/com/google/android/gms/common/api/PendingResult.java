// Stand-in for the Cast framework's pending result: hands the result to the callback once both are there.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private R result;
    private ResultCallback<R> callback;

    public void setResultCallback(ResultCallback<R> callback) {
        this.callback = callback;
        deliver();
    }

    public void setResult(R result) {
        this.result = result;
        deliver();
    }

    private void deliver() {
        if (result != null && callback != null) {
            ResultCallback<R> told = callback;
            callback = null;
            told.onResult(result);
        }
    }
}
