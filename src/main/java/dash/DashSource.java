package dash;

import java.io.IOException;

import loader.Loader;

/** A media source's error state: its loader and the last manifest error. */
public class DashSource {
    public final Loader loader = new Loader();
    public IOException manifestError;
}
