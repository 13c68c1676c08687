/*
 * Holds one platform WindowInsets; each getter reads the matching system-window inset from it.
 */
package viewcompat;

import android.view.WindowInsets;

/** Wraps the platform's WindowInsets. */
public class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /**
     * Wraps the new insets the platform returns with the four sides replaced; this wrapper keeps
     * its own insets.
     */
    public InsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        return new InsetsCompat(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
