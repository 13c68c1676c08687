// Stand-in for the Pangle mediation adapter's app-open ad: only the callback field that MediationAdapter reads.
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public class PangleAppOpenAd {
    public MediationAdCallback f;
}
