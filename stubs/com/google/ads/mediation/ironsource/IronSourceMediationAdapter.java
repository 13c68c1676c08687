// Stand-in for the ironSource mediation adapter: only its "initialized" flag that MediationAdapter sets.
package com.google.ads.mediation.ironsource;

import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceMediationAdapter {
    public static final AtomicBoolean a = new AtomicBoolean(false);
}
