// Stand-in for Kotlin-style map helpers: a HashMap holding one entry, and two entries put at once.
package maps;

import java.util.HashMap;
import java.util.Map;

public class MapHelpers {
    public static HashMap mapOf(Object key, Object value) {
        // Mutable, unlike Kotlin's one-pair mapOf, which gives a singletonMap.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void putPair(Object a, Map map, String keyA, Object b, String keyB) {
        map.put(keyA, a);
        map.put(keyB, b);
    }
}
