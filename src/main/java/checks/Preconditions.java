/*
 * Static null check that throws NullPointerException naming the parameter that was null.
 */
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
