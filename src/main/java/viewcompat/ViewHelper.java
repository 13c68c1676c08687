package viewcompat;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Lets the view apply the insets itself and wraps what it gives back. This calls the view's
     * own onApplyWindowInsets, not its listener, so an insets listener can end with it.
     */
    public static InsetsCompat dispatchInsets(View view, InsetsCompat insets) {
        return new InsetsCompat(view.onApplyWindowInsets(insets.insets));
    }
}
