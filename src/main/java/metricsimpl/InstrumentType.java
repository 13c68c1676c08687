/*
 * The kinds of instrument a builder records; COUNTER is the only one.
 */
package metricsimpl;

public enum InstrumentType {
    COUNTER
}
