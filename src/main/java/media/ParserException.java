/*
 * An IOException subtype created only through its static factory, since the constructor is
 * private; it carries a message and an optional cause.
 */
package media;

import java.io.IOException;

/** Thrown when media data can't be parsed. */
public class ParserException extends IOException {
    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException createForMalformedManifest(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
