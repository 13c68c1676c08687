/*
 * Declares a single drain operation that takes no arguments and returns nothing.
 */
package loader;

public interface ErrorThrower {
    void drain();
}
