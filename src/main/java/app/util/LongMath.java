package app.util;

/**
 * Static utility methods pertaining to {@code long} primitives.
 */
public class LongMath extends NumberBase {

    /**
     * Returns the signum function of {@code value}; zero if {@code value} is
     * zero, 1 if its positive, and -1 if its negative.
     *
     * @param value Value to query.
     *
     * @return 0 if zero, 1 if positive, -1 if negative.
     */

    public static final int signum(
        final long value) {
        // Uses comparisons only, never arithmetic, so Long.MIN_VALUE still yields -1 without
        // overflowing.
        return (value < 0) ? -1 : ((value > 0) ? 1 : 0);
    }
}
