/*
 * Checks that LongMath.signum maps negative numbers, zero and positive numbers to -1, 0 and 1.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LongMathTest {
    @Test
    public void signumGivesTheSign() {
        assertEquals(-1, LongMath.signum(-5));
        assertEquals(0, LongMath.signum(0));
        assertEquals(1, LongMath.signum(7));
        // Long.MIN_VALUE has no positive counterpart, so negating it overflows, yet the sign must
        // still come out as -1.
        assertEquals(-1, LongMath.signum(Long.MIN_VALUE));
    }
}
