// Stand-in for the mobile ads SDK's mediation ad callback: only what MediationAdapter calls.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void onAdClosed();

    void onAdOpened();

    void reportAdImpression();
}
