// Stand-in for an obfuscated ML Kit helper: puts two values into a map under their keys.
package com.google.android.gms.internal.mlkit_common;

import java.util.Map;

public class a_2 {
    public static void s(Object a, Map map, String keyA, Object b, String keyB) {
        map.put(keyA, a);
        map.put(keyB, b);
    }
}
