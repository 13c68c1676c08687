package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** A list child's layout params, with margins. */
public class RecyclerLayoutParams extends RecyclerView.LayoutParams {
    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
