/*
 * Holds one instrument's name, type, value type and owning meter state, with two public strings
 * that start empty. buildWith passes the name, both strings and the type to a factory, casts the
 * result to Counter and appends it to the meter's instrument list. describe prints the same
 * fields, showing adUnitId as description and label as unit.
 */
package metricsimpl;

import functions.IndexedFactory;
import metrics.Counter;

/** Collects an instrument's name, description and unit, then builds it for its meter. */
public class InstrumentBuilder {
    final String name;
    final InstrumentType type;
    final int valueType;
    final MeterState meterState;
    public String adUnitId = "";
    public String label = "";

    public InstrumentBuilder(String name, InstrumentType type, int valueType, MeterState meterState) {
        this.name = name;
        this.type = type;
        this.valueType = valueType;
        this.meterState = meterState;
    }

    public Counter buildWith(IndexedFactory factory) {
        Counter counter = (Counter) factory.create(name, adUnitId, label, type);
        meterState.instruments.add(counter);
        return counter;
    }

    public String describe(String className) {
        return className + "{name=" + name + ", description=" + adUnitId + ", unit=" + label
                + ", type=" + type + ", valueType=" + valueType + "}";
    }
}
