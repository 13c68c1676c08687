/*
 * Chains setters for a counter's two strings, then builds the counter.
 */
package metrics;

public interface CounterBuilder {
    CounterBuilder setAdUnitId(String description);

    CounterBuilder setLabel(String unit);

    Counter build();
}
