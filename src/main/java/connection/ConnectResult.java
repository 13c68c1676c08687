package connection;

/** The outcome of a connect step: a plan to try next, a failure, or neither for success. */
public class ConnectResult {
    public final Plan nextPlan;
    public final Throwable failure;

    public ConnectResult(Plan nextPlan, Throwable failure) {
        this.nextPlan = nextPlan;
        this.failure = failure;
    }
}
