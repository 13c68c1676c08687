// Stand-in for the Pangle ad SDK's app-open ad interaction listener: only what MediationAdapter implements.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdShowed();
}
