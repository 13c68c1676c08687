// Stand-in for the mobile ads SDK's mediation initialization callback: only what MediationAdapter calls.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
