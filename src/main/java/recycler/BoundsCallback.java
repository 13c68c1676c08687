package recycler;

import android.view.View;

/** A child's bounds along the list's axis, and the children by index. */
public interface BoundsCallback {
    int getDecoratedStart(View child);

    int getDecoratedEnd(View child);

    View getChildAt(int index);
}
