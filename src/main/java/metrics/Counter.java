package metrics;

/** A counting instrument. */
public interface Counter {
}
