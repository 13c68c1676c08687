/*
 * Appends a value and a closing character, returning the builder's whole text.
 */
package support;

public final class StringHelper {
    private StringHelper() {
    }

    public static String appendAndClose(StringBuilder builder, String value, char close) {
        return builder.append(value).append(close).toString();
    }
}
