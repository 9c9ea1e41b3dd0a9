// Stand-in for the compiler's unboxed-enum helper: enums travel as their ordinal plus one, 0 meaning none.
package enums;

public class Ordinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
