// Stand-in for the Cast framework's route categories: one control category per receiver app id.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    private CastMediaControlIntent() {
    }

    public static String categoryForCast(String appId) {
        return "cast/" + appId;
    }
}
