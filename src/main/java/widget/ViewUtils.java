package widget;

import java.lang.reflect.Method;

/** The looked-up View.computeFitSystemWindows, for SDKs before 29. */
public final class ViewUtils {
    public static boolean methodLookedUp;
    public static Method computeFitSystemWindowsMethod;

    private ViewUtils() {
    }
}
