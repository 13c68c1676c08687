package loader;

import java.io.IOException;

/** Keeps the fatal error of a load, if any, until someone asks for it. */
public class Loader {
    public IOException fatalError;

    public void maybeThrowError() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
    }
}
