// Stand-in for Glide's precondition helper.
package util;

public class Arguments {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
