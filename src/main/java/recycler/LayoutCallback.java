package recycler;

/** The parent's bounds along the list's axis. */
public interface LayoutCallback {
    int getPaddingStart();

    int getAvailableHeight();
}
