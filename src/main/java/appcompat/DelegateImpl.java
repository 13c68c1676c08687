package appcompat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** The window state that the insets listener reads and updates. */
public class DelegateImpl {
    public Context context;
    public View actionModeView;
    public Rect insetsRect;
    public Rect localInsetsRect;
    public ViewGroup subDecor;
    public View statusGuard;
    public boolean overlayActionMode;
}
