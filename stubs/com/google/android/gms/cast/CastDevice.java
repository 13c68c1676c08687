// Stand-in for a Cast receiver (a device) as the Cast framework describes it.
package com.google.android.gms.cast;

public final class CastDevice {
    private final String deviceId;
    private final String friendlyName;
    private final String modelName;

    public CastDevice(String deviceId, String friendlyName, String modelName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }
}
