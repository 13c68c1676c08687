package metricsimpl;

import java.util.ArrayList;
import java.util.List;

import metrics.Counter;

/** The instruments that a meter has built. */
public class MeterState {
    public final List<Counter> instruments = new ArrayList<>();
}
