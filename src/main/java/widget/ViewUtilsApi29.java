package widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class ViewUtilsApi29 {
    private ViewUtilsApi29() {
    }

    /** Lets the view take what it fits of the insets: the rest goes back into inoutInsets. */
    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets out = view.computeSystemWindowInsets(in, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(out.left, out.top, out.right, out.bottom);
    }
}
