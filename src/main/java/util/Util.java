package util;

import android.os.Build;

public final class Util {
    /** The device, model, manufacturer and SDK level, for logs. */
    public static final String infoString =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Util() {
    }
}
