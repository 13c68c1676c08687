package connection;

/** A call that can be cancelled from any thread. */
public class Call {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
