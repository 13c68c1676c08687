// Stand-in for the mobile ads SDK's bidding signal callbacks: only what MediationAdapter calls.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
