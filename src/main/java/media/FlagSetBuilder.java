/*
 * Collects flags in a BitSet and hands out copies, so later add calls leave sets already built
 * unchanged.
 */
package media;

import java.util.BitSet;

/** Builds a set of non-negative int flags. */
public class FlagSetBuilder {
    private final BitSet flags;

    public FlagSetBuilder(int initialSize) {
        flags = new BitSet(initialSize);
    }

    public FlagSetBuilder add(int flag) {
        // A negative flag makes BitSet.set throw IndexOutOfBoundsException.
        flags.set(flag);
        return this;
    }

    public BitSet build() {
        return (BitSet) flags.clone();
    }
}
