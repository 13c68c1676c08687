package functions;

import metricsimpl.InstrumentType;
import metricsimpl.LongCounter;

/** Makes the instrument kind that its index names; 9 is the long counter. */
public class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }

    public Object create(String name, String description, String unit, InstrumentType type) {
        if (index == 9) {
            return new LongCounter(name, description, unit, type);
        }
        throw new IllegalArgumentException("No instrument for index " + index);
    }
}
