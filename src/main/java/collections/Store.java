package collections;

import java.util.ArrayList;

/** A plain list of values with an initial capacity. */
public class Store extends ArrayList<Object> {
    public Store(int capacity) {
        super(capacity);
    }
}
