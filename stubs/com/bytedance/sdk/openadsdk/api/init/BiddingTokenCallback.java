// Stand-in for the Pangle ad SDK's bidding token callback: only what MediationAdapter implements.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
