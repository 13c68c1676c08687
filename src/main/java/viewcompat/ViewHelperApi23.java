/*
 * Wraps a view's root window insets, or returns null instead of a wrapper around null when the
 * platform gives none.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class ViewHelperApi23 {
    private ViewHelperApi23() {
    }

    public static InsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new InsetsCompat(insets);
    }
}
