// Stand-in for the Cast framework's result callback: told once when a request finishes.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
