package metricsimpl;

import metrics.Counter;

/** A counter of long values, as described when it was built. */
public class LongCounter implements Counter {
    public final String name;
    public final String description;
    public final String unit;
    public final InstrumentType type;

    public LongCounter(String name, String description, String unit, InstrumentType type) {
        this.name = name;
        this.description = description;
        this.unit = unit;
        this.type = type;
    }
}
