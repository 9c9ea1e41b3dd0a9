// Stand-in for Glide's precondition helper.
package util;

import check.Conditions;

public class Arguments {
    public static Object checkNotNull(Object value, String message) {
        return Conditions.checkNotNull(value, message);
    }
}
