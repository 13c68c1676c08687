package recycler;

import android.view.ViewGroup;

/** A list child's layout params, with margins. */
public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
