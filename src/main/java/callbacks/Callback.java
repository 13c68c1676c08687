package callbacks;

/** Told when an id is selected or unselected. */
public interface Callback {
    void onSelected(int id, boolean selected);
}
